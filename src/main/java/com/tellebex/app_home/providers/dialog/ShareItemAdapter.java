/*
 * Binds a list of share options into RecyclerView rows. Each Item carries a label, a drawable
 * resource and a click listener, and bindView copies all three onto one inflated row. The adapter
 * holds no click logic of its own: whatever listener the caller put in the Item runs when that row
 * is tapped.
 */
package com.tellebex.app_home.providers.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.app_home.R;
import com.tellebex.common_module.helper.ViewHolder;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/**
 * 描述：分享-选项列表
 **/
public class ShareItemAdapter extends BaseRecyclerAdapter<ShareItemAdapter.Item> {

    public ShareItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return LayoutInflater.from(context).inflate(R.layout.app_home_item_share_item, parent, false);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, Item t) {
        // Fields are read on every bind, so a change to an Item after it is added shows only once
        // its row is bound again.
        ViewHolder holder = ViewHolder.getHolder(viewHolder.itemView);
        holder.setImageResource(R.id.icon, t.iconId);
        holder.setText(R.id.name, t.name);

        // The listener goes on the whole row, so tapping either the icon or the label runs the
        // Item's action.
        holder.setClickListener(t.onClickListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部类
    ///////////////////////////////////////////////////////////////////////////

    public static class Item {
        public Item(String name, @DrawableRes int iconId, View.OnClickListener onClickListener) {
            this.name = name;
            this.iconId = iconId;
            this.onClickListener = onClickListener;
        }

        public String name;
        @DrawableRes
        public int iconId;
        public View.OnClickListener onClickListener;
    }
}
