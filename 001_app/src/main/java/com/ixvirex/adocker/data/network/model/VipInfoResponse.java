/*
 * Response listing VIP price plans. data holds VipPrice entries and forever_data holds
 * ForeverDataBean entries, alongside message, status and a top-level boolean from the key new.
 * Both nested types map the same keys: ID, Money, OldMoney, FirstMoney, Sort, VipTime, VipType,
 * new and discounts. ForeverDataBean also reads first_discounts. Each list stays null when its key
 * is missing from the response.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipInfoResponse {
    /**
     * Has no SerializedName, so it maps to the key data.
     */
    private List<VipPrice> data;

    @SerializedName("forever_data")
    private List<ForeverDataBean> foreverData;

    private String message;

    /**
     * Filled from the top-level JSON key new; false when the key is absent.
     */
    @SerializedName("new")
    private boolean isFristBuy;

    /**
     * A raw status code with no success helper in this class, so callers compare it themselves.
     */
    private int status;


    /**
     * Prices are floats, so amounts parsed from JSON are held at single precision.
     */
    public static class VipPrice {
        /**
         * Has no annotation and maps to the key discounts, the same key ForeverDataBean names
         * explicitly.
         */
        private float discounts;
        @SerializedName("FirstMoney")
        private float firstMoney;

        @SerializedName("new")
        private boolean isFrist;

        @SerializedName("Money")
        private float money;

        @SerializedName("OldMoney")
        private float originalMoney;

        /**
         * Sort is only read here; no ordering is applied, and the list keeps the order of the
         * response.
         */
        @SerializedName("Sort")
        private int Sort;

        @SerializedName("ID")
        private int vipId;

        @SerializedName("VipTime")
        private int vipTime;

        @SerializedName("VipType")
        private int vipType;

        public float getDiscounts() {
            return discounts;
        }

        public float getFirstMoney() {
            return firstMoney;
        }

        public float getMoney() {
            return money;
        }

        public float getOriginalMoney() {
            return originalMoney;
        }

        public int getSort() {
            return Sort;
        }

        public int getVipId() {
            return vipId;
        }

        public int getVipTime() {
            return vipTime;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isFrist() {
            return isFrist;
        }

        public void setDiscounts(float discounts) {
            this.discounts = discounts;
        }

        public void setFirstMoney(float firstMoney) {
            this.firstMoney = firstMoney;
        }

        public void setFrist(boolean frist) {
            isFrist = frist;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setOriginalMoney(float originalMoney) {
            this.originalMoney = originalMoney;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }

        public void setVipTime(int vipTime) {
            this.vipTime = vipTime;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }
    }

    /**
     * Mirrors VipPrice field for field and adds first_discounts, so a change to a shared key must
     * be made in both classes.
     */
    public static class ForeverDataBean {
        @SerializedName("discounts")
        private float discounts;
        @SerializedName("first_discounts")
        private float firstDiscounts;
        @SerializedName("FirstMoney")
        private float firstMoney;
        @SerializedName("new")
        private boolean isFrist;
        @SerializedName("Money")
        private float money;
        @SerializedName("OldMoney")
        private float originalMoney;
        @SerializedName("Sort")
        private int Sort;
        @SerializedName("ID")
        private int vipId;
        @SerializedName("VipTime")
        private int vipTime;
        @SerializedName("VipType")
        private int vipType;

        public float getDiscounts() {
            return discounts;
        }

        public float getFirstDiscounts() {
            return firstDiscounts;
        }

        public float getFirstMoney() {
            return firstMoney;
        }

        public float getMoney() {
            return money;
        }

        public float getOriginalMoney() {
            return originalMoney;
        }

        public int getSort() {
            return Sort;
        }

        public int getVipId() {
            return vipId;
        }

        public int getVipTime() {
            return vipTime;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isFrist() {
            return isFrist;
        }

        public void setDiscounts(float discounts) {
            this.discounts = discounts;
        }

        public void setFirstDiscounts(float firstDiscounts) {
            this.firstDiscounts = firstDiscounts;
        }

        public void setFirstMoney(float firstMoney) {
            this.firstMoney = firstMoney;
        }

        public void setFrist(boolean frist) {
            isFrist = frist;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public void setOriginalMoney(float originalMoney) {
            this.originalMoney = originalMoney;
        }

        public void setSort(int sort) {
            Sort = sort;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }

        public void setVipTime(int vipTime) {
            this.vipTime = vipTime;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }
    }

    /**
     * Returns the list as held rather than a copy, so changes a caller makes show up in this
     * response.
     */
    public List<VipPrice> getData() {
        return data;
    }

    public List<ForeverDataBean> getForeverData() {
        return foreverData;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isFristBuy() {
        return isFristBuy;
    }

    public void setData(List<VipPrice> data) {
        this.data = data;
    }

    public void setForeverData(List<ForeverDataBean> foreverData) {
        this.foreverData = foreverData;
    }

    public void setFristBuy(boolean fristBuy) {
        isFristBuy = fristBuy;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
