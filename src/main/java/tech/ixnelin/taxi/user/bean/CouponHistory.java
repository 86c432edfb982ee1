package tech.ixnelin.taxi.user.bean;

import java.util.List;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * One page of the coupons a rider has used.
 */
public class CouponHistory extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String coupon_id;
        public String name;
        public String amount;
        public String used_time;
    }
}
