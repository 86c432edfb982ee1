/*
 * balance takes the rider's id as text, and the view receives a BalanceBean, whose balance is also
 * text.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.BalanceBean;

public interface BalanceContract {
    interface View extends BaseContract.BaseView {
        void showBalance(BalanceBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void balance(String user_id);
    }
}
