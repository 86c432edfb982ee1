package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * An order's fare, part by part, in yuan; total is their sum.
 */
public class FareDetailsBean extends BaseBean {
    public String start_fare;
    public String mileage_fare;
    public String time_fare;
    public String tip;
    public String total;
}
