/*
 * Static header cell for non-members. It only inflates its layout: changeObject discards its input
 * and returns null, and bindView does nothing, so the view shows just what the layout itself
 * contains.
 */
package com.alterix.module_square.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alterix.module_square.R

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.simplify.adapter.multi.IMultiData

class HeaderNotVipAdapterHelper : IAdapterHelper<Void> {
    override fun viewType(): Int {
        return Types.TYPE_NOT_VIP_HEADER
    }

    /**
     * The Void type means the cell carries no data, so any input gives null.
     */
    override fun changeObject(o: Any?): Void? {
        return null
    }

    override fun newView(context: Context, group: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_square_item_cell_not_vip_header, group, false)
    }

    override fun bindView(view: View, position: Int, v: Void?) {
    }

    override fun bindMultiAdapter(adapter: BaseMultiAdapter<out IMultiData<*>>) {}
}
