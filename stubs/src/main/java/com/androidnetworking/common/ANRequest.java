// Replaces Fast Android Networking's com.androidnetworking.common.ANRequest (library not served on Maven Central).
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download request: GETs the url over OkHttp and writes the body to dirPath/fileName, reporting
 * progress and the end on the main thread.
 */
public class ANRequest {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
        tag = builder.tag;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        // The tag only labels the OkHttp call, and no cancel by tag is offered as the real
        // AndroidNetworking.cancel(tag) does.
        Request request = new Request.Builder().url(url).tag(tag).build();
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ANError error = new ANError(e);
                error.setErrorDetail(call.isCanceled() ? "requestCancelledError" : "connectionError");
                mainHandler.post(() -> listener.onError(error));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        ANError error = new ANError(response.message());
                        error.setErrorCode(response.code());
                        error.setErrorBody(body != null ? body.string() : null);
                        error.setErrorDetail("responseFromServerError");
                        mainHandler.post(() -> listener.onError(error));
                        return;
                    }
                    save(body);
                    mainHandler.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    ANError error = new ANError(e);
                    error.setErrorDetail("connectionError");
                    mainHandler.post(() -> listener.onError(error));
                }
            }
        });
    }

    /** Writes the body to the target file; a partly written file is deleted on failure. */
    private void save(ResponseBody body) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        final long total = body.contentLength();
        long done = 0;
        long lastReport = 0;
        long reported = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                long now = SystemClock.uptimeMillis();
                if (progressListener != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    reported = done;
                    reportProgress(done, total);
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        if (progressListener != null && reported != done) {
            reportProgress(done, total);
        }
    }

    private void reportProgress(final long done, final long total) {
        mainHandler.post(() -> progressListener.onProgress(done, total));
    }

    /** Built by AndroidNetworking.download(url, dirPath, fileName). */
    public static class DownloadBuilder {

        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** OkHttp runs calls in the order they come, so the priority changes nothing here. */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
