// Stand-in for Tencent X5's com.tencent.smtt.sdk.DownloadListener.
// Same shape as android.webkit.DownloadListener; com.tencent.smtt.sdk.WebView adapts it to the system one.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength);
}
