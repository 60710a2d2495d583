/*
 * Probes each known platform and only logs whether it is installed. Nothing is stored, so any
 * later check calls isAdSourceInstalled again.
 */
package com.fenvezo.polyunion.util;

import android.content.Context;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.view.Log;

/**
 * Checks at init which ad platforms are packaged with the app; a platform that is missing cannot
 * serve a source of a slot config.
 */
public class SdkInitHelper {
    public static void init(Context context) {
        for (AdSource source : AdSource.values()) {
            if (source != AdSource.UNKNOWN) {
                Log.i("ad source " + source + " installed: " + source.isAdSourceInstalled());
            }
        }
    }
}
