/*
 * Holds the rows nested inside one order row and renders each IMultiData item through the helper
 * registered for its type id; all three helpers are registered in init, before OrderListAdapter
 * sets any collection.
 */
package com.alterix.module_product.module.order_list.adapter

import android.content.Context
import com.alterix.module_product.module.order_list.adapter.cell.CardAdapterHelper
import com.alterix.module_product.module.order_list.adapter.cell.CardProductAdapterHelper
import com.alterix.module_product.module.order_list.adapter.cell.ProductAdapterHelper
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

class OrderProductListAdapter(context: Context) : BaseMultiAdapter<IMultiData<*>>(context) {

    init {
        registerAdapterHelper(CardAdapterHelper())
        registerAdapterHelper(ProductAdapterHelper())
        registerAdapterHelper(CardProductAdapterHelper())
    }
}
