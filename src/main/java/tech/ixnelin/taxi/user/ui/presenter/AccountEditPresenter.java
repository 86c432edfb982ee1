/*
 * Sends an account edit request built from a parameter map through myApi and reports the server's
 * BaseBean to the AccountEditContract view. The request runs on the io scheduler and its callbacks
 * on the main thread. The response code goes through AppManager.timeOut before showEditResult, and
 * the Subscription is registered through addSubscrebe from RxPresenter.
 */
package tech.ixnelin.taxi.user.ui.presenter;

import android.util.Log;

import java.util.Map;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tech.ixnelin.taxi.user.api.MyApi;
import tech.ixnelin.taxi.user.base.RxPresenter;
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.AccountEditContract;

public class AccountEditPresenter extends RxPresenter<AccountEditContract.View> implements AccountEditContract.Presenter<AccountEditContract.View>{
    private static final String TAG = "AccountEditPresenter";
    private MyApi myApi;

    @Inject
    public AccountEditPresenter(MyApi myApi){
        this.myApi = myApi;
    }


    @Override
    public void getEdit(Map<String, String> params) {
        Subscription rxSubscription = myApi.accountEdit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The view is told about the result only when both the bean and mView are
                        // non-null.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showEditResult(baseBean);
                        }
                    }
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged and ends the progress state, so the view never
                        // receives an edit result for it.
                        mView.complete();
                        Log.e(TAG, "onError: "+e );
                    }
                });
        addSubscrebe(rxSubscription);

    }
}
