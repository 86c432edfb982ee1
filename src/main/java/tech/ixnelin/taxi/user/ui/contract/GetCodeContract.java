/*
 * Two steps share one view. getCodeResult requests a code for a username, and checkCode sends a
 * code back with the same username and type. Both results pass the inputs back to the view beside
 * the reply bean.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface GetCodeContract {
    interface View extends BaseContract.BaseView {
        void showCodeResult(BaseBean bean, String username);
        void showCheckCodeResult(BaseBean bean, String username, String sms_code);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCodeResult(String username, String sms_type, String send_type);
        void checkCode(String username, String sms_code, String sms_type);
    }
}
