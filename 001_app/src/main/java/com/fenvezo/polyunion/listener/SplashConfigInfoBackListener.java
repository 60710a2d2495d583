/*
 * Callback of RequestUtil.requestSplashConfig, which in this SDK always answers onInfoBack(null).
 */
package com.fenvezo.polyunion.listener;

import org.json.JSONObject;

/**
 * Result of a splash channel config lookup; a null config means there is none.
 */
public interface SplashConfigInfoBackListener {
    void onInfoBack(JSONObject config);

    void onError(String message);
}
