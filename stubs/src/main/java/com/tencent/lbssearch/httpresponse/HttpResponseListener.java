// Stand-in for the Tencent LBS search SDK's response listener.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int status, T object);

    void onFailure(int status, String message, Throwable throwable);
}
