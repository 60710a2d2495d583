/*
 * Order request body holding a VIP id, a channel and a product, plus device identifiers read when
 * the request is built.
 */
package com.ixvirex.adocker.data.network.model;

import app.util.device.DeviceUtils;
import com.google.gson.annotations.SerializedName;

/**
 * desc   : 请求下单
 */
public class OrderRequest {

    @SerializedName("channel")
    private String channel;

    @SerializedName("product")
    private String product;

    @SerializedName("vip_id")
    private int vipId = 0;

    @SerializedName("imei")
    private String imei;

    @SerializedName("oaid")
    private String oaid;

    /**
     * imei and oaid are read from DeviceUtils once, here, and have no getters or setters. They
     * keep their construction-time values and are still serialized under the keys imei and oaid.
     */
    public OrderRequest(int vipId, String channel, String product) {
        this.vipId = vipId;
        this.channel = channel;
        this.product = product;
        imei = DeviceUtils.getImeiForOrder();
        oaid = DeviceUtils.getOaid();
    }

    public String getChannel() {
        return channel;
    }

    public String getProduct() {
        return product;
    }

    public int getVipId() {
        return vipId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }
}
