/*
 * Loads the about-us content and the app update record through myApi and hands each result to the
 * attached AboutContract view. Both methods follow the same path. The request Observable is
 * subscribed on the io scheduler, and its callbacks are delivered on the Android main thread. The
 * response code is passed to AppManager.timeOut before the view sees the bean, and the
 * Subscription is handed to addSubscrebe from RxPresenter. The two requests share only myApi and
 * mView, so they can be called in either order or at the same time.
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
import tech.ixnelin.taxi.user.bean.AboutUsBean;
import tech.ixnelin.taxi.user.bean.AppUpDataEntity;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.AboutContract;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter<AboutContract.View>{
    private static final String TAG = "AboutPresenter";
    /**
     * Injected API client, and the only collaborator the request methods use besides the inherited
     * view.
     */
    private MyApi myApi;

    @Inject
    public AboutPresenter(MyApi myApi){
        this.myApi = myApi;
    }

    @Override
    public void getAbout() {
        // Under the RxJava contract a stream ends with exactly one of onCompleted or onError, so
        // mView.complete() runs once per request whether the call succeeds or fails.
        Subscription rxSubscription = myApi.abount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AboutUsBean>() {
                    @Override
                    public void onNext(AboutUsBean baseBean) {
                        // A null bean or a detached view skips both the timeout check and the
                        // display, so the result is dropped without notice.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showAbout(baseBean);
                        }
                    }
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.complete();
                        Log.e(TAG, "onError: "+e );
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void update() {
        // Same flow as getAbout, except the bean is an AppUpDataEntity and goes to showUpdate
        // instead of showAbout.
        Subscription rxSubscription = myApi.update()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppUpDataEntity>() {
                    @Override
                    public void onNext(AppUpDataEntity baseBean) {
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showUpdate(baseBean);
                        }
                    }
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.complete();
                        Log.e(TAG, "onError: "+e );
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
