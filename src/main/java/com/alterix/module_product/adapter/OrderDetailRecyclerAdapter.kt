/*
 * Multi-type adapter for order-detail lists over IMultiData items. At construction it registers
 * six cell helpers with BaseMultiAdapter, one for each imported helper class, and it adds no
 * behaviour of its own.
 */
package com.alterix.module_product.adapter

import android.content.Context
import com.alterix.module_product.adapter.cell.AddressAdapterHelper
import com.alterix.module_product.adapter.cell.CardAdapterHelper
import com.alterix.module_product.adapter.cell.CardGoodsAdapterHelper
import com.alterix.module_product.adapter.cell.GoodsAdapterHelper
import com.alterix.module_product.adapter.cell.LogisticsAdapterHelper
import com.alterix.module_product.adapter.cell.OrderInfoAdapterHelper
import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IMultiData

class OrderDetailRecyclerAdapter(context: Context?) : BaseMultiAdapter<IMultiData<*>>(context) {
    init {
        // Registration runs once per instance, in this order, before any caller can give the
        // adapter data.
        registerAdapterHelper(AddressAdapterHelper())
        registerAdapterHelper(CardAdapterHelper())
        registerAdapterHelper(CardGoodsAdapterHelper())
        registerAdapterHelper(GoodsAdapterHelper())
        registerAdapterHelper(LogisticsAdapterHelper())
        registerAdapterHelper(OrderInfoAdapterHelper())
    }
}
