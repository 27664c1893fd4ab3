/*
 * Inflates one row per AddressVo and fills in the name, phone, full address and default-address
 * marker. Each row's edit button opens the add screen with that row's address. Taps on the row
 * itself go to the item click listener the activity sets on the base adapter.
 */
package com.alterix.module_product.module.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.tellebex.common_module.helper.ViewHolder
import com.alterix.module_product.R
import com.alterix.module_product.module.address.bean.AddressVo
import com.alterix.module_product.module.address.bean.getFullAddress

import tellebex.common.simplify.adapter.BaseRecyclerAdapter

class AddressListAdapter(context: Context?) : BaseRecyclerAdapter<AddressVo?>(context) {
    override fun newView(context: Context?, group: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(context).inflate(R.layout.module_product_item_address_list, group, false)
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int, model: AddressVo?) {
        val viewHolder = ViewHolder.getHolder(holder.itemView)
        // The listener is replaced on every bind, so a recycled row edits the address it now
        // shows.
        viewHolder.setClickListener(R.id.address_edit, object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/product/address_add").withSerializable("address", model).navigation()
            }
        })
        viewHolder.setText(R.id.address_name, model?.receiverName)
        viewHolder.setText(R.id.address_phone, model?.tel)
        // getFullAddress joins the four parts with no separator, for example "A", "B", "C", "D"
        // gives "ABCD".
        viewHolder.setText(R.id.address_address, model?.getFullAddress())

        // type 为 2 表示默认地址
        viewHolder.setVisible(R.id.default_address_icon, model != null && model.type == 2)
    }
}
