/*
 * Serializable address entry pairing a display address with its id.
 */
package com.alterix.module_product.module.city_choose.bean

import java.io.Serializable

data class AddressItem(var address: String?, var id: String?) : Serializable
