/*
 * Base list adapter that converts each source item into a display value before binding, and routes
 * row clicks first to the subclass and then to an optional listener. Subclasses supply onBindView
 * and onItemClick, and bindView is final, so every row goes through the conversion.
 */
package com.tellebex.common_module.ui.window.impl.transform;

import android.content.Context;
import android.view.View;

import com.tellebex.common_module.helper.ViewHolder;

import tellebex.common.simplify.adapter.BaseListAdapter;

public abstract class TransformAdapter<S, V> extends BaseListAdapter<S> {
    private Transform<S, V> mTransform;
    private ItemClickListener<S, V> itemClickListener;

    public TransformAdapter(Context context, Transform<S, V> trans) {
        super(context);
        this.mTransform = trans;
    }

    public void setItemClickListener(ItemClickListener<S, V> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected final void bindView(View convertView, int position, S bean) {
        V value;
        // A null transform is accepted, and rows then bind with a null value.
        if (mTransform == null) {
            value = null;
        } else {
            value = mTransform.toTrans(bean);
        }

        onBindView(convertView, position, bean, value);

        // Set on every bind, so a reused row reports the position, value and item it currently
        // shows.
        ViewHolder.getHolder(convertView).setClickListener(v -> {
            onItemClick(v, position, value, bean);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, value, bean);
            }
        });
    }

    protected abstract void onBindView(View convertView, int position, S bean, V value);

    protected abstract void onItemClick(View itemClickView, int position, V value, S bean);
}
