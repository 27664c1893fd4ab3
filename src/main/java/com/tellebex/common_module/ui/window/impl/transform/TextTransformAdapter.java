/*
 * List adapter that shows each item as one line of text and tracks one selected row. Items become
 * text through the given TextTransform, or through String.valueOf when none is passed, so a null
 * item reads "null". TransformAdapter calls onBindView to paint rows and onItemClick on each tap;
 * onItemClick records the selection, and the bind step colours it.
 */
package com.tellebex.common_module.ui.window.impl.transform;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;

import tellebex.common.util_lib.color.ColorUtil;
import tellebex.common.util_lib.view.Res;

public class TextTransformAdapter<S> extends TransformAdapter<S, String> {
    /**
     * -1 means no row is selected, since no position matches it in onBindView.
     */
    private int selectedPos = -1;
    private S selectedData;

    public TextTransformAdapter(Context context, TextTransform<S> trans) {
        super(context, trans == null ? String::valueOf : trans);
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        selectedData = getItem(selectedPos);
        // Refreshes only when rows exist, so an empty list is not redrawn.
        if (getCount() > 0) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected View newView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.lb_cm_item_simple_text_item, parent, false);
    }

    @Override
    protected void onBindView(View convertView, int position, S bean, String item) {
        ViewHolder holder = ViewHolder.getHolder(convertView);
        TextView text = holder.get(R.id.simple_text);
        text.setText(item);

        // Even rows are white and odd rows light grey, e.g. position 3 gets #f7f7f7.
        if (position % 2 == 0) {
            text.setBackgroundColor(Color.WHITE);
        } else {
            text.setBackgroundColor(ColorUtil.parseColor("#f7f7f7"));
        }

        if (position == selectedPos) {
            text.setTextColor(Res.color(R.color.lb_cm_main));
        } else {
            text.setTextColor(Res.color(R.color.lb_cm_black));
        }
    }

    @Override
    protected void onItemClick(View itemClickView, int position, String item, S bean) {
        // No refresh is requested here; the main-colour text appears the next time rows are bound.
        this.selectedPos = position;
        this.selectedData = bean;
    }


    public int getSelectedPos() {
        return selectedPos;
    }

    public S getSelectedData() {
        return selectedData;
    }
}
