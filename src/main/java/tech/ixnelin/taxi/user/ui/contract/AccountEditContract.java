/*
 * getEdit takes the form fields as a string map, the same shape MyApi.accountEdit takes;
 * showEditResult receives the plain reply bean.
 */
package tech.ixnelin.taxi.user.ui.contract;

import java.util.Map;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface AccountEditContract {
    interface View extends BaseContract.BaseView {
        void showEditResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getEdit(Map<String, String> params);
    }
}
