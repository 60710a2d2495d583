// Replaces AndPermission 2.x's com.yanzhenjie.permission.RequestExecutor (library not served on Maven Central).
package com.yanzhenjie.permission;

public interface RequestExecutor {

    /** Goes on with the system permission request. */
    void execute();

    /** Drops the request; the denied callback gets the missing permissions. */
    void cancel();
}
