/*
 * evaluate takes star as text and labels as an array, in MyApi.evaluate's order.
 * showEvaluateResult gets the reply bean.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface EvaluateContract {
    interface View extends BaseContract.BaseView {
        void showEvaluateResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void evaluate(String user_id, String order_id, String star, String content, String[] labels, String is_private);
    }
}
