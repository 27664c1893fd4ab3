/*
 * Section title cell: the list item is cast to a String and written into the title TextView.
 */
package com.alterix.module_square.adapter.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_square.R

import tellebex.common.simplify.adapter.multi.BaseMultiAdapter
import tellebex.common.simplify.adapter.multi.IAdapterHelper
import tellebex.common.simplify.adapter.multi.IMultiData

class TitleAdapterHelper : IAdapterHelper<String> {
    override fun viewType(): Int {
        return Types.TYPE_TITLE
    }

    /**
     * A non-String item throws ClassCastException, and a null item throws NullPointerException,
     * because the cast is to non-null String.
     */
    override fun changeObject(o: Any?): String {
        return o as String
    }

    override fun newView(context: Context, group: ViewGroup, position: Int): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.module_square_item_cell_title, group, false)
    }

    override fun bindView(view: View, position: Int, s: String?) {
        ViewHolder.getHolder(view).setText(R.id.title, s)
    }

    override fun bindMultiAdapter(adapter: BaseMultiAdapter<out IMultiData<*>>) {}
}
