// Replaces AndPermission 2.x's com.yanzhenjie.permission.Rationale (library not served on Maven Central).
package com.yanzhenjie.permission;

import android.content.Context;

/**
 * Shown before asking again for permissions the user denied once; the app then calls
 * executor.execute() to ask or executor.cancel() to give up.
 */
public interface Rationale<T> {

    void showRationale(Context context, T data, RequestExecutor executor);
}
