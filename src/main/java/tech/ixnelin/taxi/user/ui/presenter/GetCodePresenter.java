/*
 * Drives a two-step code exchange through MyApi: getCodeResult asks the server for a code for a
 * username, and checkCode sends a code back for checking. Each request runs on the io scheduler,
 * is observed on the Android main thread, and is kept with the RxPresenter base through
 * addSubscrebe. Each one ends with complete on the view. The username, and in checkCode the code
 * itself, are sent back to the view with the result. This lets the view tell which input the
 * answer refers to.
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
import tech.ixnelin.taxi.user.ui.contract.GetCodeContract;

public class GetCodePresenter extends RxPresenter<GetCodeContract.View> implements GetCodeContract.Presenter<GetCodeContract.View> {
    private static final String TAG = "GetCodePresenter";
    private MyApi myApi;

    /**
     * The javax.inject container supplies the MyApi used by both requests.
     */
    @Inject
    public GetCodePresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void getCodeResult(final String username, String sms_type, String send_type) {
        Subscription rxSubscription = myApi.getCode(username, sms_type, send_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null bean or a null mView drops the response; otherwise the code goes
                        // to AppManager.timeOut and then the bean and username go to the view.
                        if (baseBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(baseBean.code);
                                mView.showCodeResult(baseBean, username);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        // Each call adds its own subscription, so repeated requests stay independent and each one
        // calls complete on its own.
        addSubscrebe(rxSubscription);
    }

    @Override
    public void checkCode(final String username, final String sms_code, String sms_type) {
        Subscription rxSubscription = myApi.checkCode(username, sms_code, sms_type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Unlike getCodeResult, this path passes the bean straight to the view
                        // without calling AppManager.timeOut.
                        if (baseBean != null) {
                            if (mView != null) {
                                mView.showCheckCodeResult(baseBean, username, sms_code);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // As in getCodeResult, an error is only logged, and complete is the view's
                        // only notice of it.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
