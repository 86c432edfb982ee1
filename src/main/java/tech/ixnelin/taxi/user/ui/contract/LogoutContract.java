/*
 * getLogoutResult takes the rider's id as text; showLogoutResult gets the reply bean with its code
 * and message.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface LogoutContract {
    interface View extends BaseContract.BaseView {
        void showLogoutResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getLogoutResult(String user_id);
    }
}
