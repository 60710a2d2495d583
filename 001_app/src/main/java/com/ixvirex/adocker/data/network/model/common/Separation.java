/*
 * Serialized under the keys below. Name, package, user id and unique id are set at construction,
 * and adStates has no setter.
 */
package com.ixvirex.adocker.data.network.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * One launch of a clone: its name, package, user id and the launch's unique id. It goes out with
 * the "Separation" event and names the package for the splash ad's white-list check.
 */
public class Separation {

    @SerializedName("name")
    private String name;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("user_id")
    private int userId;

    /**
     * Null in the default separation. Gson's default settings leave a null out of the JSON.
     */
    @SerializedName("unique_id")
    private String uniqueId;

    /**
     * The ad states sent with the launch. Nothing in the app sets them, so they stay 0.
     */
    @SerializedName("ad_states")
    private int adStates;

    public Separation(String name, String packageName, int userId, String uniqueId) {
        this.name = name;
        this.packageName = packageName;
        this.userId = userId;
        this.uniqueId = uniqueId;
    }

    /**
     * The separation of a screen that launches no clone: empty name and package, user 0.
     */
    public static Separation makeDefaultSeparation() {
        // Uses empty strings instead of null, so getPackageName on this instance never returns
        // null.
        return new Separation("", "", 0, null);
    }

    public String getPackageName() {
        return packageName;
    }

    public int getAdStates() {
        return adStates;
    }
}
