/*
 * Carries the accounts list parsed by Gson; getAccounts returns the held list itself, so changes
 * made through it persist here.
 */
package com.talnobex.evcharge.network.response.data;

import com.google.gson.annotations.SerializedName;
import com.talnobex.evcharge.network.response.entity.SubCustomerInfo;
import java.util.ArrayList;

public class SubCustomerDataResp extends BaseDataResp {

    @SerializedName("accounts")
    private ArrayList<SubCustomerInfo> accounts;

    public ArrayList<SubCustomerInfo> getAccounts() {
        return accounts;
    }
}
