/*
 * Marker view contract for the home page, adding nothing to Viewer.
 */
package com.tellebex.app_home.presenter;

import tellebex.base.framework.mvp.Viewer;

public interface HomePageViewer extends Viewer {
}
