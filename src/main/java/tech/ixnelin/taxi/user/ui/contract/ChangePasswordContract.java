/*
 * changePassword takes the same four texts, in the same order, as MyApi.changePassword; the view
 * gets the reply bean through showChangePasswordResult.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface ChangePasswordContract {
    interface View extends BaseContract.BaseView {
        void showChangePasswordResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void changePassword(String user_id, String old_password, String password, String re_password);
    }
}
