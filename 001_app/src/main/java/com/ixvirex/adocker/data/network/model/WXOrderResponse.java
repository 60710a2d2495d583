/*
 * Gson fills the order status, message, trade number and payment parameters. Only the message and
 * the parameters have getters; the trade number is parsed but not exposed.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order; status 200 means it was created. The payment parameters keep WeChat's own
 * key names, as the server passes them on from WeChat.
 */
public class WXOrderResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("trader_no")
    private String traderNo;

    @SerializedName("appid")
    private String appId;

    @SerializedName("partnerid")
    private String partnerId;

    @SerializedName("prepayid")
    private String prepayId;

    @SerializedName("noncestr")
    private String nonceStr;

    @SerializedName("timestamp")
    private String timeStamp;

    /**
     * The JSON key is package, a Java keyword, so the field is named packageValue.
     */
    @SerializedName("package")
    private String packageValue;

    @SerializedName("sign")
    private String sign;

    /**
     * Only 200 counts. Any other status, including a missing one read as 0, means there is no
     * order to pay.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    public String getMessage() {
        return message;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
