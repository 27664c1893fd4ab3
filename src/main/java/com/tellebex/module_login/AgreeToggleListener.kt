/*
 * Click listener that flips a view's selected state on each tap.
 */
package com.tellebex.module_login

import android.view.View

object AgreeToggleListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.isSelected = !view.isSelected
    }
}
