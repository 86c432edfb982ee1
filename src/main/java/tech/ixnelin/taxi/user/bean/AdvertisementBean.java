package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * The advertisement: its image and the link it opens.
 */
public class AdvertisementBean extends BaseBean {
    public String image;
    public String link;
}
