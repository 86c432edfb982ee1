/*
 * Fetches legal content through MyApi and shows it on the LegalContract.View. The request takes no
 * arguments, runs on the io scheduler and is observed on the Android main thread. A non-null
 * LegalBean has its code given to AppManager.timeOut and is then passed to the view. Both terminal
 * events call complete on the view.
 */
package tech.ixnelin.taxi.user.ui.presenter;

import android.util.Log;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.base.RxPresenter;
import tech.ixnelin.taxi.user.bean.LegalBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.LegalContract;

public class LegalPresenter extends RxPresenter<LegalContract.View> implements LegalContract.Presenter<LegalContract.View> {

    private static final String TAG = "LegalPresenter";

    private MyApi myApi;

    /**
     * The javax.inject container provides MyApi.
     */
    @Inject
    public LegalPresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void getLegalResult() {
        // Every call makes a new request; nothing here caches the previous LegalBean.
        Subscription rxSubscription = myApi.legal()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LegalBean>() {

                    @Override
                    public void onNext(LegalBean legalBean) {
                        // Both the bean and mView must be non-null before the code check and the
                        // view update run.
                        if (legalBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(legalBean.code);
                                mView.showLegalResult(legalBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are logged only, and complete lets the view know the fetch has
                        // ended.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
