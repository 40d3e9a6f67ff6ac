/*
 * Holds one String, sent under the key customerId, which stays null until setCustomerId is called.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class CustomerForm extends BaseForm {

    @SerializedName("customerId")
    private String customerId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
