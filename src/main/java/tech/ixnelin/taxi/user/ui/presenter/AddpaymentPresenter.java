/*
 * Submits a new payment card through myApi and shows the returned BaseBean on the
 * AddPaymentContract view. The call is subscribed on the io scheduler and observed on the main
 * thread. The response code is passed to AppManager.timeOut before showAddPaymentResult. Whichever
 * terminal event arrives calls mView.complete(), and the Subscription is kept through
 * addSubscrebe.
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
import tech.ixnelin.taxi.user.ui.contract.AddPaymentContract;

public class AddpaymentPresenter extends RxPresenter<AddPaymentContract.View> implements AddPaymentContract.Presenter<AddPaymentContract.View>{
    private static final String TAG = "AddpaymentPresenter";
    private MyApi myApi;

    @Inject
    public AddpaymentPresenter(MyApi myApi){
        this.myApi = myApi;
    }

    @Override
    public void addPayment(String user_id, String pan, String exp_date, String is_default, String card_name, String phonenumber,String name,String email,String ccv,String type) {
        Subscription rxSubscription = myApi.add_creditcard(user_id,pan,exp_date,is_default,card_name,phonenumber,name,email,ccv,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only a non-null bean with an attached view is reported; otherwise the
                        // response is silently discarded.
                        if(baseBean != null && mView!=null){
                            AppManager.timeOut(baseBean.code);
                            mView.showAddPaymentResult(baseBean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets complete() but no result, and the error goes
                        // only to the log.
                        mView.complete();
                        Log.e(TAG, "onError: "+e);
                    }
                });
        addSubscrebe(rxSubscription);
    }
}
