// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient.
// Only the callbacks the app overrides. com.tencent.smtt.sdk.WebView forwards the system
// WebView's chrome callbacks here, passing itself as the view.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
