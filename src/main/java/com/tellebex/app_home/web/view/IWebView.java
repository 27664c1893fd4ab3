/*
 * Empty marker type for wrapped web view implementations; it declares no methods.
 */
package com.tellebex.app_home.web.view;

public interface IWebView {
}
