// Stands in for the virtual-app engine's install result.
package com.ixvirex.adocker.virtual.remote;

public class InstallResult {

    public boolean isSuccess;
    public String packageName;
    /** Why the install failed; null on success. */
    public String error;

    public static InstallResult success(String packageName) {
        InstallResult result = new InstallResult();
        result.isSuccess = true;
        result.packageName = packageName;
        return result;
    }

    public static InstallResult failure(String packageName, String error) {
        InstallResult result = new InstallResult();
        result.packageName = packageName;
        result.error = error;
        return result;
    }
}
