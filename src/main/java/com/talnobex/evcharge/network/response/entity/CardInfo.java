/*
 * Holds a card number, review reason and integer status read by Gson; absent keys give null
 * strings and a 0 status.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CardInfo implements Serializable {

    @SerializedName("cardNumber")
    private String cardNumber;

    @SerializedName("reviewedReason")
    private String reviewedReason;

    @SerializedName("status")
    private int status;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getReviewedReason() {
        return reviewedReason;
    }

    public int getStatus() {
        return status;
    }
}
