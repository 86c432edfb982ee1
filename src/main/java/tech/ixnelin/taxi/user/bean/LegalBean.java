/*
 * The reply body of the legal request, as Gson builds it.
 */
package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * The legal text.
 */
public class LegalBean extends BaseBean {
    public String content;
}
