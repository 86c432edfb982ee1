/*
 * Submits a password change through myApi and reports the returned BaseBean to the
 * ChangePasswordContract view. The request is subscribed on the io scheduler and observed on the
 * main thread. The response code goes through AppManager.timeOut before showChangePasswordResult,
 * and the Subscription is registered with addSubscrebe.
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
import tech.ixnelin.taxi.user.ui.contract.ChangePasswordContract;

public class ChangePasswordPresenter extends RxPresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter<ChangePasswordContract.View>{
    private static final String TAG = "ChangePasswordPresenter";
    private MyApi myApi;

    @Inject
    public ChangePasswordPresenter(MyApi myApi){
        this.myApi = myApi;
    }
    @Override
    public void changePassword(String user_id, String old_password, String password, String re_password) {
        Subscription rxSubscription = myApi.changePassword(user_id,old_password,password,re_password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The result reaches the view only when both the bean and mView are
                        // non-null.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showChangePasswordResult(baseBean);
                        }
                    }
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets complete() but no change result, so it learns
                        // nothing of the error beyond the end of the request.
                        mView.complete();
                        Log.e(TAG, "onError: "+e );
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
