/*
 * Request body carrying one phone number under the JSON key phone, with equality based on that
 * number.
 */
package com.ixvirex.adocker.data.network.model;

import androidx.annotation.Nullable;

import app.core.common.utils.base.lang.ObjectUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneSendRequest {
    public PhoneSendRequest(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Expose
    @SerializedName("phone")
    private String phoneNum;

    /**
     * Two requests are equal only when their classes match exactly and ObjectUtils.equal holds for
     * their numbers, so a subclass instance never equals this class. hashCode uses the number's
     * hash, or 0 for a null number, which keeps equal requests hashing alike.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PhoneSendRequest request = (PhoneSendRequest) obj;
        return ObjectUtils.equal(phoneNum, request.phoneNum);
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public int hashCode() {
        return phoneNum != null ? phoneNum.hashCode() : 0;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

}
