/*
 * changeLanguage sends one language text, and the view gets the reply bean through
 * showLaguageResult.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

public interface LanguageContract {
    interface View extends BaseContract.BaseView {
        void showLaguageResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void changeLanguage(String language);
    }
}
