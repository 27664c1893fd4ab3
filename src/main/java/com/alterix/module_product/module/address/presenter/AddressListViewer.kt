/*
 * AddressListActivity implements this to receive the fetched addresses, which may be null.
 */
package com.alterix.module_product.module.address.presenter

import com.alterix.module_product.module.address.bean.AddressVo

import tellebex.base.framework.mvp.Viewer

interface AddressListViewer : Viewer {
    //更新列表数据
    fun updateAddressList(list: List<AddressVo?>?)
}
