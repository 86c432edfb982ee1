/*
 * Fetches advertisement data through myApi and passes it to the AdvertisementContract view. The
 * request is subscribed on the io scheduler, with callbacks on the main thread. Each response's
 * code goes to AppManager.timeOut before showAdvertisementResult, and the Subscription is
 * registered with addSubscrebe from RxPresenter.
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
import tech.ixnelin.taxi.user.bean.AdvertisementBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.AdvertisementContract;

public class AdvertisementPresenter extends RxPresenter<AdvertisementContract.View> implements AdvertisementContract.Presenter<AdvertisementContract.View> {
    private static final String TAG = "AdvertisementPresenter";
    private MyApi myApi;

    @Inject
    public AdvertisementPresenter(MyApi myApi) {
        this.myApi = myApi;
    }


    @Override
    public void getAdvertisement() {
        Subscription rxSubscription = myApi.getAdvertisement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdvertisementBean>() {
                    @Override
                    public void onNext(AdvertisementBean baseBean) {
                        // A null bean or a missing view skips both the timeout check and the
                        // display.
                        if (baseBean != null && mView != null) {
                            AppManager.timeOut(baseBean.code);
                            mView.showAdvertisementResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // complete() runs before the log line, so the view leaves its progress
                        // state even when the request fails.
                        mView.complete();
                        Log.e(TAG, "onError: " + e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
