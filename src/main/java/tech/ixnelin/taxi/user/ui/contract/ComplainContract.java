/*
 * complain takes the order id, the content and the remark, which are the three form fields of the
 * complain endpoint; showComplainResult receives the reply bean.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface ComplainContract {
    interface View extends BaseContract.BaseView {
        void showComplainResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void complain(String order_id, String content, String remark);
    }
}
