/*
 * currentOrder asks by rider id for the order under way. The view's showCurrentOrderResult must
 * cope with a bean whose data is null.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.CurrentOrderBean;

public interface CurrentOrderContract {
    interface View extends BaseContract.BaseView {
        void showCurrentOrderResult(CurrentOrderBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void currentOrder(String user_id);
    }
}
