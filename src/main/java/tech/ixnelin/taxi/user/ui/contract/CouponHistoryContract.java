/*
 * getCouponHistoryResult pages through used coupons with page and page_count and takes no rider
 * id. Each page arrives in showCouponHistoryResult.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.CouponHistory;

public interface CouponHistoryContract {
    interface View extends BaseContract.BaseView {
        void showCouponHistoryResult(CouponHistory bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCouponHistoryResult(int page, int page_count);
    }
}
