// Replaces AndPermission 2.x's com.yanzhenjie.permission.Action (library not served on Maven Central).
package com.yanzhenjie.permission;

public interface Action<T> {

    void onAction(T data);
}
