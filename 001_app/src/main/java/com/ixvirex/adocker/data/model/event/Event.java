/*
 * A generic message that carries an integer code and an optional payload of type T, and receivers
 * branch on the code constants declared here. The code values are not contiguous, so new codes
 * must avoid the ones already in use. Both fields stay mutable through the setters after
 * construction.
 */
package com.ixvirex.adocker.data.model.event;

public class Event<T> {

    public static final int CODE_REFRESH_HOME = 1;
    public static final int CODE_REFRESH_CLEAN_WHITE_LIST = 2;          // 通知清理页重新刷新清理白名单列表
    public static final int CODE_REFRESH_BIND_INVITE_CODE_SUCCESS = 3;
    public static final int CODE_REFRESH_BIND_INVITE_CODE_FAIL = 4;
    public static final int CODE_REFRESH_UPDATA_UI = 7;
    public static final int CODE_RELOGING = 8;
    public static final int CODE_REFRESH_BRAND = 9;
    public static final int CODE_REFRESH_DEPTH_SIMULATOR = 16;
    public static final int CODE_BATCH_UNINSTALL_HOME = 17;
    public static final int CODE_CANCEL_BATCH_UNINSTALL_HOME = 18;
    public static final int CODE_REFRESH_NOTIFICATION_FLAG = 19;
    public static final int UPDATE_AD_APP_ITEM = 20;
    public static final int START_DOWNLOAD_AD_APP = 21;

    /**
     * The payload stays null, which suits codes that need no data.
     */
    public Event(int code) {
        mCode = code;
    }

    public Event(int code, T data) {
        mCode = code;
        mData = data;
    }

    private int mCode;
    private T mData;

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }
}
