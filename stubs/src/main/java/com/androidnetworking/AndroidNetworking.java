// Replaces Fast Android Networking's com.androidnetworking.AndroidNetworking (library not served on Maven Central).
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

/** Entry point for requests; all of them share one OkHttp client. */
public class AndroidNetworking {

    private static OkHttpClient client;

    private AndroidNetworking() {
    }

    /** Starts building a download of url into the file dirPath/fileName. */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    public static synchronized OkHttpClient getClient() {
        // Made on first use with no initialize call, which the real library needs first.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
