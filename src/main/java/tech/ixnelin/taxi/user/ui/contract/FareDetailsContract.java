/*
 * getFareDetails takes one order id; showFareDetailsResult gets the fare parts, each kept as text.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.FareDetailsBean;

public interface FareDetailsContract {
    interface View extends BaseContract.BaseView {
        void showFareDetailsResult(FareDetailsBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getFareDetails(String order_id);
    }
}
