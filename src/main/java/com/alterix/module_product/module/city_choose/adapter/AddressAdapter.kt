/*
 * Shows one address name per row and draws the row at the selected position in a highlight color,
 * with every other row in a default color. The owner sets the selection through setSelectedIndex,
 * which rebinds every row so the old highlight is cleared.
 */
package com.alterix.module_product.module.city_choose.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.module.city_choose.bean.AddressItem
import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class AddressAdapter(context: Context) : BaseRecyclerAdapter<AddressItem>(context) {

    /**
     * Starts at -1, which matches no adapter position, so no row is highlighted until a selection
     * is set.
     */
    private var selectedIndex = -1

    override fun newView(context: Context, viewGroup: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.module_product_item_address, viewGroup, false)
    }

    override fun bindView(viewHolder: RecyclerView.ViewHolder, position: Int, item: AddressItem?) {
        val holder = ViewHolder.getHolder(viewHolder.itemView)
        holder.setText(R.id.address, item?.address)
        holder.setTextColor(R.id.address, if (selectedIndex == position) {
            Color.parseColor("#2B80FD")
        } else {
            Color.parseColor("#333333")
        })
    }

    /**
     * A full refresh is used because both the previously highlighted row and the new one must be
     * recolored.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }
}
