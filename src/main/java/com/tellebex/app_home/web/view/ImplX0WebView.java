/*
 * Holds an X0WebView under the IWebView marker type, keeping the reference passed to its
 * constructor.
 */
package com.tellebex.app_home.web.view;

import com.tellebex.common_module.ui.web.x0.X0WebView;

public class ImplX0WebView implements IWebView {

    private X0WebView webView;

    public ImplX0WebView(X0WebView webView) {
        this.webView = webView;
    }
}
