// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebHistoryItem.
// Wraps an android.webkit.WebHistoryItem of the system WebView that backs com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebHistoryItem {

    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item.getUrl();
    }
}
