package tech.ixnelin.taxi.user.bean;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * A rider's balance, in yuan.
 */
public class BalanceBean extends BaseBean {
    public String balance;
}
