/*
 * deleteOrder takes the ids as a single string. showDeleteResult gets the reply bean with its code
 * and message.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface DeleteOrderContract {
    interface View extends BaseContract.BaseView {
        void showDeleteResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void deleteOrder(String ids);
    }
}
