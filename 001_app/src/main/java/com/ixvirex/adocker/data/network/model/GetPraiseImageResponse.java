/*
 * Adds the screenshot URL and its review flag to the common status and message. The JSON key is
 * spelled verity_success and must stay that way.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.network.model.common.Response;

/**
 * The praise screenshot the user uploaded and whether it passed review. Status 404 means no image
 * has been uploaded yet.
 */
public class GetPraiseImageResponse extends Response {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("verity_success")
    private boolean veritySuccess;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isVeritySuccess() {
        return veritySuccess;
    }

    /**
     * Reads only the inherited status. A 200 answer is never noImage, whatever imageUrl holds.
     */
    public boolean noImage() {
        return getStatusCode() == 404;
    }
}
