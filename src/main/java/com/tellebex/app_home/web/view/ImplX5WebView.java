/*
 * Holds an X5WebView under the IWebView marker type, keeping the reference passed to its
 * constructor.
 */
package com.tellebex.app_home.web.view;

import com.tellebex.common_module.ui.web.x5.X5WebView;

public class ImplX5WebView implements IWebView {

    private X5WebView webView;

    public ImplX5WebView(X5WebView webView) {
        this.webView = webView;
    }
}
