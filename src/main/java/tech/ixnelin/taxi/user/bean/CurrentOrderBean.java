package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * The rider's order under way; data is null when there is none.
 */
public class CurrentOrderBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String order_id;
        public String status;
        public String start;
        public String end;
    }
}
