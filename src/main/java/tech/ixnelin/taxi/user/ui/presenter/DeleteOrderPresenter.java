/*
 * Sends an order-deletion request through MyApi and reports the outcome to the attached
 * DeleteOrderContract.View. deleteOrder runs the call on the RxJava io scheduler and delivers the
 * response on the Android main thread. It hands the response code to AppManager.timeOut and then
 * passes the bean to the view. Success and failure both end by telling the view the request is
 * over.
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
import tech.ixnelin.taxi.user.ui.contract.DeleteOrderContract;

public class DeleteOrderPresenter extends RxPresenter<DeleteOrderContract.View> implements DeleteOrderContract.Presenter<DeleteOrderContract.View> {
    private static final String TAG = "DeleteOrderPresenter";

    private MyApi myApi;

    /**
     * Built by the javax.inject container, which supplies the MyApi used for every request.
     */
    @Inject
    public DeleteOrderPresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void deleteOrder(String ids) {

        // The ids string is passed to MyApi exactly as received; this presenter applies no format
        // or splitting rules to it.
        Subscription rxSubscription = myApi.deleteOrder(ids)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null bean or a null mView drops the response without any call;
                        // otherwise AppManager.timeOut sees the code before the view sees the
                        // result.
                        if (baseBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(baseBean.code);
                                mView.showDeleteResult(baseBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // In RxJava 1 onCompleted and onError never both fire, so complete runs
                        // once per request however it ends.
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
