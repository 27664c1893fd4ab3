/*
 * Inflates and fills one order-address row for a multi-type list. newView builds the row from its
 * layout, and bindView writes the receiver name, phone and a joined address into it. changeObject
 * casts the raw list item to AddressVo, and viewType gives the type key for this row.
 */
package com.alterix.module_product.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.module.address.bean.AddressVo

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper

/**
 * 订单宝贝地址
 */
class AddressAdapterHelper : IAdapterHelper<AddressVo> {
    override fun newView(context: Context, viewGroup: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_product_item_order_address, viewGroup, false)
    }

    override fun bindView(view: View, position: Int, addressVo: AddressVo) {
        val holder: ViewHolder = ViewHolder.getHolder(view)
        holder.setText(R.id.order_user_name, addressVo.receiverName)
        holder.setText(R.id.order_user_phone, addressVo.tel)

        // Province, city, district and street address are joined with no separator, and a null
        // part shows as the text "null" in the string template.
        holder.setText(
            R.id.order_user_address,
            "${addressVo.province}${addressVo.city}${addressVo.district}${addressVo.address}"
        )
    }

    override fun bindMultiAdapter(baseMultiAdapter: BaseMultiAdapter<*>) {}

    /**
     * Throws ClassCastException if the list item is not an AddressVo.
     */
    override fun changeObject(o: Any): AddressVo = o as AddressVo

    override fun viewType(): Int = Types.TYPE_ADDRESS
}
