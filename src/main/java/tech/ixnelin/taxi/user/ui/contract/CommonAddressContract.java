/*
 * One view and presenter cover adding, listing and editing saved addresses, and the view has a
 * result method for each. Coordinates travel as text. editAddress takes address_id first, then the
 * same six fields that addAddress takes, in the same order; getAddressList pages with int page and
 * page_count.
 */
package tech.ixnelin.taxi.user.ui.contract;

import tech.ixnelin.taxi.user.base.BaseContract;
import tech.ixnelin.taxi.user.bean.base.BaseBean;
import tech.ixnelin.taxi.user.bean.CommonAddressBean;

public interface CommonAddressContract {
    interface View extends BaseContract.BaseView {
        void addAddressResult(BaseBean bean);
        void showAddressListResult(CommonAddressBean bean);
        void editAddressResult(BaseBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void addAddress(String user_id, String address, String name, String longitude, String latitude, String status);
        void getAddressList(String user_id, int page, int page_count);
        void editAddress(String address_id, String user_id, String address, String name, String longitude, String latitude, String status);
    }
}
