// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebBackForwardList.
// Wraps the android.webkit.WebBackForwardList copied from the system WebView behind com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebBackForwardList {

    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getCurrentIndex() {
        return list.getCurrentIndex();
    }

    /** Null when the index is out of range, like the system list. */
    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = list.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
