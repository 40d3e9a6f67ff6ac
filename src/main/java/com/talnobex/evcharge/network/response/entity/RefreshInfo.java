/*
 * Carries one int id set by the constructor; with no setter, it stays fixed unless Gson writes it
 * during parsing.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RefreshInfo implements Serializable {

    @SerializedName("id")
    private int id;

    public RefreshInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
