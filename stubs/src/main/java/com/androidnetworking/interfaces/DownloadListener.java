// Replaces Fast Android Networking's com.androidnetworking.interfaces.DownloadListener (library not served on Maven Central).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/** Called on the main thread when a download has ended. */
public interface DownloadListener {

    void onDownloadComplete();

    void onError(ANError error);
}
