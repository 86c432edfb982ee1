package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * The newest app version, where to get it, and its notes.
 */
public class AppUpDataEntity extends BaseBean {
    public String version;
    public String url;
    public String notes;
}
