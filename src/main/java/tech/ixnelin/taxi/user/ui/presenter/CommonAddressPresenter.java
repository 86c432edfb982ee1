/*
 * Manages a user's saved addresses through myApi: adding one, listing them a page at a time, and
 * editing one by id. Each of the three methods starts its own independent request. The request is
 * subscribed on the io scheduler and observed on the main thread. The response code is passed to
 * AppManager.timeOut before the matching view callback, and the Subscription is handed to
 * addSubscrebe. Nothing is shared between the requests except myApi and mView, so they can
 * overlap. Each request calls mView.complete() once when it ends, so two overlapping calls produce
 * two complete() calls.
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
import tech.ixnelin.taxi.user.bean.CommonAddressBean;
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.manager.AppManager;
import tech.ixnelin.taxi.user.ui.contract.CommonAddressContract;

public class CommonAddressPresenter extends RxPresenter<CommonAddressContract.View> implements CommonAddressContract.Presenter<CommonAddressContract.View>{
    private static final String TAG = "CommonAddressPresenter";
    /**
     * Injected API client used by all three address requests.
     */
    private MyApi myApi;

    @Inject
    public CommonAddressPresenter(MyApi myApi){
        this.myApi = myApi;
    }

    @Override
    public void addAddress(String user_id, String address, String name, String longitude, String latitude, String status) {
        Subscription rxSubscription = myApi.addCommonAddress(user_id,address,name,longitude,latitude,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The add result is shown only when the bean and the view are both
                        // present.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.addAddressResult(baseBean);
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
        addSubscrebe(rxSubscription);    }

    @Override
    public void getAddressList(String user_id, int page, int page_count) {
        Subscription rxSubscription = myApi.getCommonAddress(user_id, page, page_count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonAddressBean>() {
                    @Override
                    public void onNext(CommonAddressBean baseBean) {
                        // The list bean goes to showAddressListResult only when it and the view
                        // are non-null.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showAddressListResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed list request only ends the progress state, so the view keeps
                        // whatever list it already shows.
                        mView.complete();
                        Log.e(TAG, "onError: "+e );
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void editAddress(String address_id, String user_id, String address, String name, String longitude, String latitude, String status) {
        Subscription rxSubscription = myApi.editCommonAddress(address_id,user_id,address,name,longitude,latitude,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The edit result reaches editAddressResult only when the bean and the
                        // view are both non-null.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.editAddressResult(baseBean);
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
