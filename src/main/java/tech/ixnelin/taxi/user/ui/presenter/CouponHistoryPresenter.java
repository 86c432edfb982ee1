/*
 * Loads a page of coupon history through myApi and passes the CouponHistory bean to the
 * CouponHistoryContract view. The request is subscribed on the io scheduler and observed on the
 * main thread. The response code goes to AppManager.timeOut before showCouponHistoryResult, and
 * the Subscription is kept with addSubscrebe. Unlike most sibling presenters, a failure also calls
 * showError on the view.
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
import tech.ixnelin.taxi.user.bean.CouponHistory;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.CouponHistoryContract;

public class CouponHistoryPresenter extends RxPresenter<CouponHistoryContract.View> implements CouponHistoryContract.Presenter<CouponHistoryContract.View>{
    private static final String TAG = "CouponHistoryPresenter";
    private MyApi myApi;
    @Inject
    public CouponHistoryPresenter(MyApi myApi){
        this.myApi = myApi;
    }

    @Override
    public void getCouponHistoryResult(int page, int page_count) {
        Subscription rxSubscription = myApi.getCouponHistory(page, page_count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponHistory>() {
                    @Override
                    public void onNext(CouponHistory baseBean) {
                        // Only a non-null bean with an attached view is shown; otherwise the
                        // response is dropped.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showCouponHistoryResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged first, then showError runs, and
                        // complete() comes last, so the view enters its error state before its
                        // progress state ends.
                        Log.e(TAG, "onError: "+e );
                        mView.showError();
                        mView.complete();
                    }
                });
        addSubscrebe(rxSubscription);    }
}
