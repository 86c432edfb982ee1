/*
 * Subclasses register each request's subscription through addSubscrebe, which creates the
 * composite on first use.
 */
package tech.ixnelin.taxi.user.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the attached view and the requests that it started; detachView unsubscribes them.
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {
    protected T mView;
    protected CompositeSubscription mCompositeSubscription;

    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (mCompositeSubscription != null) {
            // An unsubscribed CompositeSubscription unsubscribes anything added later at once, so
            // requests started after detachView end immediately.
            mCompositeSubscription.unsubscribe();
        }
    }
}
