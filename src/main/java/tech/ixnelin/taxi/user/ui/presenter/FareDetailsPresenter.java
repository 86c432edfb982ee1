/*
 * Loads the fare breakdown for one order through MyApi and shows it on the
 * FareDetailsContract.View. The response arrives as a FareDetailsBean, which carries the code
 * field handed to AppManager.timeOut. The view receives it on the Android main thread after the
 * call has run on the io scheduler. Both completion and error call complete on the view.
 */
package tech.ixnelin.taxi.user.ui.presenter;

import android.util.Log;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.base.RxPresenter;
import tech.ixnelin.taxi.user.bean.FareDetailsBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.FareDetailsContract;

public class FareDetailsPresenter extends RxPresenter<FareDetailsContract.View> implements FareDetailsContract.Presenter<FareDetailsContract.View> {

    private static final String TAG = "FareDetailsPresenter";

    private MyApi myApi;

    /**
     * MyApi comes from the javax.inject container.
     */
    @Inject
    public FareDetailsPresenter(MyApi myApi) {
        this.myApi = myApi;
    }
    @Override
    public void getFareDetails(String order_id) {
        // Only the order id is sent; the returned bean is passed to the view whole, with no
        // filtering here.
        Subscription rxSubscription = myApi.fareDetails(order_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FareDetailsBean>() {

                    @Override
                    public void onNext(FareDetailsBean fareDetailsBean) {
                        // The code check and the view update run only when both the bean and mView
                        // are non-null.
                        if (fareDetailsBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(fareDetailsBean.code);
                                mView.showFareDetailsResult(fareDetailsBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The failure goes to the log and never to the view; complete is the
                        // view's only signal here.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
