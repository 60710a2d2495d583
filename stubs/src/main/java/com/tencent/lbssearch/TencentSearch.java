// Stand-in for the Tencent LBS search service: every search answers with a failure, later, on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;

import java.io.IOException;

public class TencentSearch {
    public static final int ERROR_UNAVAILABLE = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        fail(listener);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        fail(listener);
    }

    private void fail(HttpResponseListener<BaseObject> listener) {
        String message = "search service unavailable";
        handler.post(() -> listener.onFailure(ERROR_UNAVAILABLE, message, new IOException(message)));
    }
}
