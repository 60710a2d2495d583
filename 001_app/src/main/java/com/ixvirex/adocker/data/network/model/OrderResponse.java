/*
 * Response to an order request. The JSON data string lands in orderInfo, next to message, status
 * and trader_no.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
    private String message;

    @SerializedName("data")
    private String orderInfo;

    private int status;

    @SerializedName("trader_no")
    private String traderNo;


    public String getMessage() {
        return message;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getTraderNo() {
        return traderNo;
    }


    /**
     * Success means status is exactly 200. A response without a status deserializes as 0 and so
     * counts as a failure.
     */
    public boolean isSuccess(){
        return status == 200;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTraderNo(String traderNo) {
        this.traderNo = traderNo;
    }

}
