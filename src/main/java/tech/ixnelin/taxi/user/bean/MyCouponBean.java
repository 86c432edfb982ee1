/*
 * Gson builds this from the coupon_list reply. data holds one element per coupon and is null if
 * the reply lacks it.
 */
package tech.ixnelin.taxi.user.bean;

import java.util.List;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * One page of a rider's coupons.
 */
public class MyCouponBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String coupon_id;
        public String name;
        public String amount;
        public String channel;
        public String species;
    }
}
