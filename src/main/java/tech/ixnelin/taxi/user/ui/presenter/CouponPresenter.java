/*
 * Fetches a page of a user's coupons through myApi, filtered by channel and species, and passes
 * the MyCouponBean to the CouponListContract view. The request is subscribed on the io scheduler,
 * with callbacks on the main thread. The response code goes to AppManager.timeOut before
 * showCouponResult. A failure triggers showError followed by complete(), and the Subscription is
 * registered through addSubscrebe.
 */
package tech.ixnelin.taxi.user.ui.presenter;

import android.util.Log;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.base.RxPresenter;
import tech.ixnelin.taxi.user.bean.MyCouponBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.CouponListContract;

public class CouponPresenter extends RxPresenter<CouponListContract.View> implements CouponListContract.Presenter<CouponListContract.View> {
    private static final String TAG = "CouponPresenter";
    private MyApi myApi;

    @Inject
    public CouponPresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void getCouponResult(String user_id, String channel, String species, int page, int page_count) {
        Subscription rxSubscription = myApi.getCouponList(user_id, channel, species, page, page_count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyCouponBean>() {
                    @Override
                    public void onNext(MyCouponBean baseBean) {
                        // The coupon bean reaches the view only when both it and mView are
                        // non-null.
                        if (baseBean != null && mView != null) {
                            AppManager.timeOut(baseBean.code);
                            mView.showCouponResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged, then showError runs before complete(),
                        // so the view shows its error state before leaving the progress state.
                        Log.e(TAG, "onError: " + e);
                        mView.showError();
                        mView.complete();
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
