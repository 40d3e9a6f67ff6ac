/*
 * Holds a single String under the JSON key id, null until setId is called.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class IdForm extends BaseForm {

    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
