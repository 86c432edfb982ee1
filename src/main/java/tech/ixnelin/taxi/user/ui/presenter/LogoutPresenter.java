/*
 * Sends a logout request for one user through MyApi and passes the server's reply to the
 * LogoutContract.View. The call runs on the io scheduler and is observed on the Android main
 * thread. A non-null reply has its code checked by AppManager.timeOut and is then shown via
 * showLogoutResult. complete is called on the view on both success and error.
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
import tech.ixnelin.taxi.user.ui.contract.LogoutContract;

public class LogoutPresenter extends RxPresenter<LogoutContract.View> implements LogoutContract.Presenter<LogoutContract.View> {

    private static final String TAG = "LogoutPresenter";

    private MyApi myApi;

    /**
     * MyApi arrives through javax.inject constructor injection.
     */
    @Inject
    public LogoutPresenter(MyApi myApi) {
        this.myApi = myApi;
    }

    @Override
    public void getLogoutResult(String user_id) {
        // Only user_id is sent; this presenter keeps no other session data.
        Subscription rxSubscription = myApi.logout(user_id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A null reply or a null mView means neither AppManager.timeOut nor the
                        // view is called.
                        if (baseBean != null) {
                            if (mView != null) {
                                AppManager.timeOut(baseBean.code);
                                mView.showLogoutResult(baseBean);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the log records the throwable; complete is the view's
                        // sole notice.
                        mView.complete();
                        Log.e(TAG, "onError: " + throwable);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
