/*
 * Gson builds this from the common_address reply. Each data element is one saved address, with its
 * coordinates kept as text.
 */
package tech.ixnelin.taxi.user.bean;

import java.util.List;

import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * One page of a rider's saved addresses.
 */
public class CommonAddressBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String address_id;
        public String address;
        public String name;
        public String longitude;
        public String latitude;
        public String status;
    }
}
