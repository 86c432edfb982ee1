/*
 * Sends the chosen language to the server through MyApi and reports the reply to the
 * LanguageContract.View. The call runs on the io scheduler and its result is observed on the
 * Android main thread. A non-null reply has its code passed to AppManager.timeOut before
 * showLaguageResult receives it. complete is called on the view on both success and failure.
 */
package tech.ixnelin.taxi.user.ui.presenter;

import android.util.Log;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.base.RxPresenter;
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.LanguageContract;

public class LanguagePresenter extends RxPresenter<LanguageContract.View> implements LanguageContract.Presenter<LanguageContract.View> {

    private static final String TAG = "LanguagePresenter";

    private MyApi myApi;

    /**
     * MyApi is injected rather than built here.
     */
    @Inject
    public LanguagePresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void changeLanguage(String language) {
        // The language string goes to MyApi unchanged; no check of its value happens in this
        // presenter.
        Subscription rxSubscription = myApi.change_language(language)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Without a bean or an attached mView the reply is discarded and no call
                        // is made.
                        if (baseBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(baseBean.code);
                                mView.showLaguageResult(baseBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error path logs the throwable and still calls complete, since
                        // onCompleted will not follow an error.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
