/*
 * String flags that AdSourceItem's report methods write to monitor records.
 */
package com.fenvezo.polyunion.util;

/**
 * Values of the "success" field of monitor events.
 */
public class ResultStatus {
    public static final String SUCCESS = "1";
    public static final String FAILURE = "0";
}
