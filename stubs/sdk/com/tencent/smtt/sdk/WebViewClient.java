// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient.
// Only the callbacks the app's clients use. com.tencent.smtt.sdk.WebView forwards the system
// WebView's client callbacks here, passing itself as the view.
package com.tencent.smtt.sdk;

public class WebViewClient {

    /** Return true to stop the WebView loading the url itself; false lets it load. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onLoadResource(WebView view, String url) {
    }
}
