/*
 * Identity function: callers get back the same string, null included.
 */
package com.fenvezo.polyunion.util;

/**
 * Encoder applied to the random part of request ids. This build applies no encoding: the input is
 * returned unchanged.
 */
public class StringEncoder {
    public static String encode(String value) {
        return value;
    }
}
