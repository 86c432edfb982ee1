/*
 * Posts a free-text feedback message through MyApi and passes the server's reply to the
 * FeedbackContract.View. The call runs on the io scheduler and is observed on the Android main
 * thread. A non-null reply first has its code given to AppManager.timeOut, then reaches the view.
 * complete is called on the view whether the request completes or fails.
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
import tech.ixnelin.taxi.user.ui.contract.FeedbackContract;

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter<FeedbackContract.View> {

    private static final String TAG = "FeedbackPresenter";

    private MyApi myApi;

    /**
     * The injector provides the MyApi instance shared by this presenter's requests.
     */
    @Inject
    public FeedbackPresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void feedback(String content) {
        // The content string is sent exactly as given; an empty message is not rejected here.
        Subscription rxSubscription = myApi.feedback(content)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // When the reply or mView is null, neither AppManager nor the view is
                        // called.
                        if (baseBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(baseBean.code);
                                mView.showFeedbackResult(baseBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error complete still runs, so the view is released from waiting even
                        // though no result arrived.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
