/*
 * Holds the "addressList" array. The getter hands out the live list, so changes made through it
 * show in this object, and the setter replaces the list outright.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.AddressItem;
import java.util.ArrayList;

public class AddressDataResp extends BaseDataResp {

    @SerializedName("addressList")
    private ArrayList<AddressItem> addressList;

    public ArrayList<AddressItem> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressItem> addressList) {
        this.addressList = addressList;
    }
}
