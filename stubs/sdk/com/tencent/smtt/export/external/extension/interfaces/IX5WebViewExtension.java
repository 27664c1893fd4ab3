// Stand-in for Tencent X5's IX5WebViewExtension (com.tencent.smtt.export.external.extension.interfaces).
// Only the member the app calls. The system WebView has no X5 extension, so
// com.tencent.smtt.sdk.WebView.getX5WebViewExtension() returns null and nothing implements this here.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {

    Object invokeMiscMethod(String method, Bundle data);
}
