/*
 * Request body whose style is fixed by the constructor; there is no setter to change it later.
 */
package com.talnobex.evcharge.network.request;

import com.google.gson.annotations.SerializedName;

public class VersionForm extends BaseForm {

    @SerializedName("style")
    private String style;

    public VersionForm(String style) {
        this.style = style;
    }
}
