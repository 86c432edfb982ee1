/*
 * getAdvertisement takes no input, like the advertisement endpoint. The view gets the image and
 * link bean through showAdvertisementResult.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.AdvertisementBean;

public interface AdvertisementContract {
    interface View extends BaseContract.BaseView {
        void showAdvertisementResult(AdvertisementBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAdvertisement();
    }
}
