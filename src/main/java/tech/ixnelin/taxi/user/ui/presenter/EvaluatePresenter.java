/*
 * Submits a rating and review for an order through MyApi and returns the server's answer to the
 * EvaluateContract.View. The request runs on the io scheduler and its response is observed on the
 * Android main thread. A non-null response is checked with AppManager.timeOut before it reaches
 * the view. Both completion and error call complete on the view.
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
import tech.ixnelin.taxi.user.ui.contract.EvaluateContract;

public class EvaluatePresenter extends RxPresenter<EvaluateContract.View> implements EvaluateContract.Presenter<EvaluateContract.View> {
    private static final String TAG = "EvaluatePresenter";
    private MyApi myApi;

    /**
     * The injector supplies MyApi, so this presenter never creates its own API client.
     */
    @Inject
    public EvaluatePresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void evaluate(String user_id, String order_id, String star, String content, String[] labels, String is_private) {

        // All six values go to MyApi unchanged: labels stays an array, and star and is_private
        // stay strings.
        Subscription rxSubscription = myApi.evaluate(user_id, order_id, star, content, labels, is_private)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Nothing reaches the view when the bean or mView is null.
                        if (baseBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(baseBean.code);
                                mView.showEvaluateResult(baseBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error skips onCompleted, so complete is also called here so the view
                        // always learns the request ended.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
