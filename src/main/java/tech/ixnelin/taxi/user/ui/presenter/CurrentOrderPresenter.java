/*
 * Asks myApi for a user's current order and passes the CurrentOrderBean to the
 * CurrentOrderContract view. The call is subscribed on the io scheduler and observed on the main
 * thread. The response code goes through AppManager.timeOut before showCurrentOrderResult, and the
 * Subscription is stored with addSubscrebe from RxPresenter.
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
import tech.ixnelin.taxi.user.bean.CurrentOrderBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.CurrentOrderContract;

public class CurrentOrderPresenter extends RxPresenter<CurrentOrderContract.View> implements CurrentOrderContract.Presenter<CurrentOrderContract.View> {
    private static final String TAG = "CurrentOrderPresenter";
    private MyApi myApi;

    @Inject
    public CurrentOrderPresenter(MyApi myApi) {
        this.myApi = myApi;
    }


    @Override
    public void currentOrder(String user_id) {
        Subscription rxSubscription = myApi.currentOrder(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CurrentOrderBean>() {
                    @Override
                    public void onNext(CurrentOrderBean baseBean) {
                        // Without a non-null bean and an attached view, the response is neither
                        // checked for timeout nor shown.
                        if (baseBean != null && mView != null) {
                            AppManager.timeOut(baseBean.code);
                            mView.showCurrentOrderResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only ends the progress state and is logged; the view receives
                        // no order result.
                        mView.complete();
                        Log.e(TAG, "onError: " + e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
