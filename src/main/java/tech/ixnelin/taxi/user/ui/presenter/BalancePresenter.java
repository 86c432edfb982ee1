/*
 * Requests a user's balance through myApi and forwards the BalanceBean to the BalanceContract
 * view. The call runs on the io scheduler and reports on the main thread. The code field goes to
 * AppManager.timeOut before showBalance, and the Subscription is stored through addSubscrebe.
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
import tech.ixnelin.taxi.user.bean.BalanceBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.BalanceContract;

public class BalancePresenter extends RxPresenter<BalanceContract.View> implements BalanceContract.Presenter<BalanceContract.View> {
    private static final String TAG = "BalancePresenter";
    private MyApi myApi;

    @Inject
    public BalancePresenter(MyApi myApi) {
        this.myApi = myApi;
    }


    @Override
    public void balance(String user_id) {
        Subscription rxSubscription = myApi.balance(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceBean>() {
                    @Override
                    public void onNext(BalanceBean baseBean) {
                        // Both the bean and the view must be present; otherwise nothing is shown
                        // for this response.
                        if (baseBean != null && mView != null) {
                            AppManager.timeOut(baseBean.code);
                            mView.showBalance(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the request with complete() and a log entry, without
                        // calling showBalance.
                        mView.complete();
                        Log.e(TAG, "onError: " + e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
