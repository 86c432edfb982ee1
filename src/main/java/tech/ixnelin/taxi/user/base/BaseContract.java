package tech.ixnelin.taxi.user.base;

/**
 * The base of every ui.contract: a presenter that a view attaches to, and a view that hears when a
 * request ends.
 */
public interface BaseContract {
    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void showError();

        void complete();
    }
}
