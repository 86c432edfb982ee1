/*
 * Sends a complaint about an order through myApi and shows the returned BaseBean on the
 * ComplainContract view. The request runs on the io scheduler and its callbacks on the main
 * thread. The response code goes to AppManager.timeOut before showComplainResult, and the
 * Subscription is registered through addSubscrebe.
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
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.ComplainContract;

public class ComplainPresenter extends RxPresenter<ComplainContract.View> implements ComplainContract.Presenter<ComplainContract.View>{
    private static final String TAG = "ComplainPresenter";
    private MyApi myApi;

    @Inject
    public ComplainPresenter(MyApi myApi) {
        this.myApi = myApi;
    }


    @Override
    public void complain(String order_id, String content, String remark) {
        Subscription rxSubscription = myApi.complain(order_id,content,remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null bean or a detached view means the result is neither checked for
                        // timeout nor shown.
                        if (baseBean != null && mView != null) {
                            AppManager.timeOut(baseBean.code);
                            mView.showComplainResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the request through complete() and is only logged, so
                        // showComplainResult is never called for it.
                        mView.complete();
                        Log.e(TAG, "onError: " + e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
