/*
 * Request body carrying only the product string, set once in the constructor and without a getter.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * desc   : 获取vip套餐信息
 */
public class VipInfoRequest {
    @SerializedName("product")
    private String product;

    public VipInfoRequest(String product) {
        this.product = product;
    }
}
