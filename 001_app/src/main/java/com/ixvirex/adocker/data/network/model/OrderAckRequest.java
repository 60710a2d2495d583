/*
 * Carries the trade number of the order to acknowledge, serialized under the key trader_no.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class OrderAckRequest {

    @SerializedName("trader_no")
    private String traderNo;

    public String getTraderNo() {
        return traderNo;
    }

    public void setTraderNo(String traderNo) {
        this.traderNo = traderNo;
    }
}
