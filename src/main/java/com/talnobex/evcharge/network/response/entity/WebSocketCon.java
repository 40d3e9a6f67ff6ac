/*
 * Pairs an open flag with an int tag. Both are set by the constructor and read through getters,
 * and there are no setters.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebSocketCon implements Serializable {

    @SerializedName("open")
    private boolean open;

    @SerializedName("tag")
    private int tag;

    /**
     * This is the only constructor, and it needs both values.
     */
    public WebSocketCon(boolean open, int tag) {
        this.open = open;
        this.tag = tag;
    }

    public boolean isOpen() {
        return open;
    }

    public int getTag() {
        return tag;
    }
}
