/*
 * Callback contract the goods order presenter uses to hand the chosen address to its screen.
 */
package com.alterix.module_product.module.order_create.presenter

import com.alterix.module_product.module.address.bean.AddressVo
import tellebex.base.framework.mvp.Viewer

interface GoodsOrderCreateViewer : Viewer {
    fun updateAddress(address: AddressVo?)
}
