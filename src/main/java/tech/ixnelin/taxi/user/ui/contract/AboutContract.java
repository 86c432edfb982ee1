/*
 * A screen that shows the about text and version info implements View, which takes those two reply
 * beans; Presenter has one request method for each.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.AboutUsBean;
import tech.ixnelin.taxi.user.bean.AppUpDataEntity;

public interface AboutContract {
    interface View extends BaseContract.BaseView {
        void showAbout(AboutUsBean bean);
        void showUpdate(AppUpDataEntity bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAbout();
        void update();
    }
}
