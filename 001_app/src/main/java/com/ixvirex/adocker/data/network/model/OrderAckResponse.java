/*
 * Adds to LoginResponse one boolean read from the JSON key order_pay. It stays false when the key
 * is absent.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class OrderAckResponse extends LoginResponse {

    @SerializedName("order_pay")
    private boolean alreadyPay;

    public boolean isAlreadyPay() {
        return alreadyPay;
    }

    public void setAlreadyPay(boolean alreadyPay) {
        this.alreadyPay = alreadyPay;
    }
}
