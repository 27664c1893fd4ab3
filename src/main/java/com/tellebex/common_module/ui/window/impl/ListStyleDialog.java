/*
 * Dialog showing a title and a single-choice list of arbitrary items, each rendered as text
 * through a caller-supplied transform. The setSimpleTextItems overloads funnel into the
 * position-based one, which builds the adapter, marks and scrolls to the selection, and wires item
 * clicks to the caller's listener followed by dismissal. show displays the dialog only once a
 * non-empty list is set.
 */
package com.tellebex.common_module.ui.window.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellebex.common_module.R;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.common_module.ui.window.impl.transform.ItemClickListener;
import com.tellebex.common_module.ui.window.impl.transform.TextItemClickListener;
import com.tellebex.common_module.ui.window.impl.transform.TextTransform;
import com.tellebex.common_module.ui.window.impl.transform.TextTransformAdapter;

import java.util.List;

public class ListStyleDialog extends BaseDialog {

    private TextView mTitle;
    private View mTitleLine;
    private ListView mListView;

    public ListStyleDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.lb_cm_dialog_common_list_view);

        initViews();
        setCancelable(true);
    }

    private void initViews() {
        mListView = findViewById(R.id.list_dialog_list_view);
        mTitle = findViewById(R.id.list_dialog_title);
        mTitleLine = findViewById(R.id.list_dialog_line);
    }

    public ListStyleDialog setTitle(String title) {
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // The divider under the title follows the title's visibility, so an empty title leaves no
        // stray line.
        mTitleLine.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitle.setText(title);
        return this;
    }

    public <T> ListStyleDialog setSimpleTextItems(List<T> datas, TextTransform<T> globalTransform, final TextItemClickListener<T> listener) {
        // -1 means no item is preselected.
        return setSimpleTextItems(datas, -1, globalTransform, listener);
    }

    public <T> ListStyleDialog setSimpleTextItems(List<T> datas, T selectData, TextTransform<T> globalTransform, final TextItemClickListener<T> listener) {
        // Looks the item up by equals; e.g. for [a, b, c], selecting b gives 1, while an absent
        // item or a null list or item gives -1.
        return setSimpleTextItems(datas, selectData == null || datas == null ? -1 : datas.indexOf(selectData), globalTransform, listener);
    }

    public <T> ListStyleDialog setSimpleTextItems(List<T> datas, int selectPos, TextTransform<T> globalTransform, final TextItemClickListener<T> listener) {
        TextTransformAdapter adapter = new TextTransformAdapter<>(getContext(), globalTransform);
        // Item clicks notify the listener, if any, and then close the dialog.
        adapter.setItemClickListener((ItemClickListener<Object, String>) (position, itemView, s) -> {
            if (listener != null) {
                ((ItemClickListener) listener).onItemClick(position, itemView, s);
            }
            dismiss();
        });
        // The list is filled before the selection is set, so the selected item is looked up in
        // it and the first drawing already shows it.
        adapter.setCollection(datas);
        adapter.setSelectedPos(selectPos);
        mListView.setAdapter(adapter);

        // Only a real position scrolls the list to bring the selected item into view.
        if (selectPos >= 0) {
            mListView.setSelection(selectPos);
        }

        return this;
    }

    @Override
    public void show() {
        // With no items set, or an empty list, the call does nothing, so no blank dialog appears.
        if (mListView.getAdapter() != null && mListView.getAdapter().getCount() > 0) {
            super.show();
        }
    }
}
