/*
 * Callbacks that AddressAddPresenter makes after a successful save or delete.
 */
package com.alterix.module_product.module.address.presenter

import tellebex.base.framework.mvp.Viewer

interface AddressAddViewer : Viewer {
    //添加地址成功
    fun addAddressSuccess()

    // 删除地址成功
    fun deleteAddressSuccess()
}
