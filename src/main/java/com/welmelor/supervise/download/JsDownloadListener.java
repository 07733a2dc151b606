package com.welmelor.supervise.download;

/**
 * Progress of a download: its length when it starts, the bytes read so far, or why it failed.
 */
public interface JsDownloadListener {

    void onStartDownload(long length);

    void onProgress(int progress);

    void onFail(String errorInfo);
}
