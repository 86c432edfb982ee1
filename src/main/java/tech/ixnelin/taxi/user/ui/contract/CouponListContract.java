/*
 * getCouponResult takes the rider id, two text filters and the paging ints, in
 * MyApi.getCouponList's order. One page arrives in showCouponResult.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.MyCouponBean;

public interface CouponListContract {
    interface View extends BaseContract.BaseView {
        void showCouponResult(MyCouponBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCouponResult(String user_id, String channel, String species, int page, int page_count);
    }
}
