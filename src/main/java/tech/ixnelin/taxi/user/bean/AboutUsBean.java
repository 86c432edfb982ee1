/*
 * The reply body of the about request, as Gson builds it.
 */
package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * The about-us text.
 */
public class AboutUsBean extends BaseBean {
    public String content;
}
