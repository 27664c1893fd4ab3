/*
 * Callback the splash presenter uses to send the screen home.
 */
package com.alterix.ymlive.presenter

import tellebex.base.framework.mvp.Viewer

interface SplashViewer : Viewer {
    fun goToHome()
}
