/*
 * Runs a blocking OkHttp download on the io scheduler and hands the finished File to the given
 * Observer on the main thread. Listener calls are posted from the worker through a main-looper
 * Handler, so they arrive in order on the main thread: the length first, then one progress value
 * per buffer read, or a failure. On a failure in save, the listener gets the message and the
 * Observer's onError gets the same exception.
 */
package com.welmelor.supervise.download;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (the app's update) from a URL, relative to the base URL when it is one, into a
 * local file, reporting its length and progress to the listener on the main thread.
 */
public class DownloadUtils {

    private final String baseUrl;
    private final JsDownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();

    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * fromCallable delays resolve and save until subscribe. A bad url is thrown before save runs,
     * so it reaches observer.onError but not listener.onFail.
     */
    public void download(String url, File file, Observer observer) {
        Observable.fromCallable(() -> save(resolve(url), file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private HttpUrl resolve(String url) {
        // With a valid base, a relative path such as "apk/app.apk" is joined to the base, while an
        // absolute URL replaces it; without one, url must be absolute.
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl resolved = base != null ? base.resolve(url) : HttpUrl.parse(url);
        // HttpUrl gives null for a malformed link or for a scheme other than http or https.
        if (resolved == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return resolved;
    }

    private File save(HttpUrl url, File file) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            // contentLength is -1 when the server sends no length, and the listener receives that
            // value as it is.
            long length = body.contentLength();
            mainHandler.post(() -> listener.onStartDownload(length));
            File parent = file.getParentFile();
            // Creates any missing folders so that FileOutputStream can open the file.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Progress counts bytes from the start; after reads of 8192 and 4000 bytes it is
                // 12192.
                int total = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    // Copied into an effectively final local so the posted lambda keeps this
                    // step's value rather than the running total.
                    int progress = total;
                    mainHandler.post(() -> listener.onProgress(progress));
                }
            }
            return file;
        } catch (IOException | RuntimeException e) {
            // try-with-resources has already closed the streams and the response by the time this
            // runs.
            String message = e.getMessage();
            mainHandler.post(() -> listener.onFail(message));
            // Rethrown so that fromCallable passes it to observer.onError.
            throw e;
        }
    }
}
