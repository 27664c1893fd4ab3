/*
 * Pairs a button label with the click handler it triggers.
 */
package com.alterix.module_product.module.order_list.utils

import android.view.View

data class ButtonVo(val text: String?, val click: View.OnClickListener?)
