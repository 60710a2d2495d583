// Replaces Fast Android Networking's com.androidnetworking.interfaces.DownloadProgressListener (library not served on Maven Central).
package com.androidnetworking.interfaces;

/** Called on the main thread as a download goes on; totalBytes is -1 when the server gives no length. */
public interface DownloadProgressListener {

    void onProgress(long bytesDownloaded, long totalBytes);
}
