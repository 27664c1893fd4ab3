/*
 * One page of address choices, with its scroll position and the chosen entry.
 */
package com.alterix.module_product.module.city_choose.bean

class PageData {
    var currPosition = 0
    var addressItems: MutableList<AddressItem>? = null
    var selectedIndex = -1

    /**
     * Null while selectedIndex is negative (its -1 default) or while no list is set.
     */
    val selectedItem: AddressItem?
        get() = if (selectedIndex >= 0 && addressItems != null) addressItems!![selectedIndex] else null
}
