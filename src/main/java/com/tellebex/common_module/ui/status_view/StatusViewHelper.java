/*
 * Switches one status container between its empty, loading and network-error child views, and can
 * keep a bound RecyclerView and that container showing in turn. Builder wraps the container in a
 * ViewHolder, collects icon, text and listeners, and build() writes them onto the child views once
 * before passing the holder and an optional visibility callback to the private constructor. After
 * each state change, statusLoading and statusEmpty run that callback, which counts the list's
 * items at that moment and shows either the list or the container. statusEmpty checks network
 * availability on every call, so the same call can show the error view instead of the empty view.
 */
package com.tellebex.common_module.ui.status_view;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tellebex.common_module.R;
import com.tellebex.common_module.helper.ViewHolder;
import com.tellebex.common_module.utils.BarUtils;

import tellebex.common.util_lib.device.DensityUtil;
import tellebex.common.util_lib.device.NetWorkUtil;
import tellebex.common.util_lib.java.TextUtil;

/**
 * description :状态视图(StatusViewHelper-空状态，StatusViewHelper-加载中，StatusViewHelper-网络错误)
 */
public class StatusViewHelper {

    private ViewHolder holder;
    /**
     * Null when no RecyclerView was bound, in which case state changes only flip the three child
     * views.
     */
    private CheckVisible checkVisible;
    /**
     * View that show() hides whenever the container is made visible.
     */
    private View opposeView;

    private StatusViewHelper(ViewHolder holder, CheckVisible checkVisible, View opposeView) {
        this.holder = holder;
        this.checkVisible = checkVisible;
        this.opposeView = opposeView;
        // Without an opposing view the container keeps its layout visibility until show() or the
        // visibility callback changes it.
        if (opposeView != null) {
            show();
        }
    }

    /**
     * The callback runs after the flip, so with a bound list that has items it hides the whole
     * container and the loading view is not seen.
     */
    public void statusLoading() {
        holder.setVisible(R.id.status_empty_view, false)
                .setVisible(R.id.status_net_error_view, false)
                .setVisible(R.id.status_loading_view, true);
        checkStatusViewVisible();
    }

    public void show() {
        if (holder.itemView != null) {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        if (opposeView != null) {
            opposeView.setVisibility(View.GONE);
        }
    }

    public void hideBackground() {
        if (holder.itemView != null) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Network availability is read here, so offline calls show the error view when the layout has
     * one.
     */
    public void statusEmpty() {
        if (holder.itemView == null) {
            // The network check needs a Context from itemView, so nothing changes without it.
            return;
        }

        if (!NetWorkUtil.isNetworkAvailable(holder.itemView.getContext())) {
            // Layouts without an error view fall back to the empty view, e.g. offline with no
            // status_net_error_view shows status_empty_view.
            if (holder.get(R.id.status_net_error_view) != null) {
                holder.setVisible(R.id.status_net_error_view, true)
                        .setVisible(R.id.status_loading_view, false)
                        .setVisible(R.id.status_empty_view, false);
            } else {
                holder.setVisible(R.id.status_empty_view, true)
                        .setVisible(R.id.status_net_error_view, false)
                        .setVisible(R.id.status_loading_view, false);
            }
        } else {
            holder.setVisible(R.id.status_empty_view, true)
                    .setVisible(R.id.status_net_error_view, false)
                    .setVisible(R.id.status_loading_view, false);
        }

        checkStatusViewVisible();
    }

    private void checkStatusViewVisible() {
        if (checkVisible != null) {
            checkVisible.changeViewVisible();
        }
    }

    /**
     * Setters only store values; nothing reaches the views until build() runs, so setters called
     * after build have no effect unless build is called again.
     */
    public static class Builder {
        private ViewHolder holder;
        private int emptyResourceId;
        private int emptyTextColor;
        private int errorResourceId;
        private CharSequence emptyText;
        private CharSequence emptyBtnText;
        private View.OnClickListener emptyClickListener, netErrorClickListener, emptyBtnClickListener;

        private boolean fitSystemWindow;
        private CheckVisible checkVisible;
        private View opposeView;

        public Builder(View holdView) {
            holder = ViewHolder.getHolder(holdView);
        }

        /**
         * 空提示文字
         */
        public Builder setEmptyText(CharSequence emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        /**
         * 点击空视图回调
         */
        public Builder setEmptyClickListener(View.OnClickListener emptyClickListener) {
            this.emptyClickListener = emptyClickListener;
            // The empty-view listener also serves as the retry listener on the error button unless
            // one was already stored.
            if (netErrorClickListener == null) {
                this.netErrorClickListener = emptyClickListener;
            }
            return this;
        }

        /**
         * build() writes the text and listener only when the listener is non-null, and shows the
         * button only when the text is non-empty.
         */
        public Builder setEmptyBtnClickListener(CharSequence emptyBtnText, View.OnClickListener emptyBtnClickListener) {
            this.emptyBtnText = emptyBtnText;
            this.emptyBtnClickListener = emptyBtnClickListener;
            return this;
        }

        /**
         * 空视图的icon
         */
        public Builder setEmptyResourceId(@DrawableRes int emptyResourceId) {
            this.emptyResourceId = emptyResourceId;
            return this;
        }

        /**
         * 绑定recyclerView，当size>0 时显示recyclerView并隐藏空视图，否则隐藏recyclerView并显示空视图
         */
        public Builder setHolderRecyclerView(RecyclerView recyclerView) {
            if (recyclerView == null) {
                // Passing null drops a previously bound callback.
                checkVisible = null;
                return this;
            }

            // Layout manager, adapter and item count are read each time the callback runs, so an
            // adapter set or filled after build is still seen.
            checkVisible = () -> {
                boolean hasData = false;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Without a layout manager the list counts as empty even if its adapter has items.
                if (layoutManager != null) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null && adapter.getItemCount() > 0) {
                        hasData = true;
                    }
                }

                // E.g. an adapter with 3 items shows the list and hides the container; with 0
                // items the list is GONE and the container VISIBLE.
                recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
                holder.itemView.setVisibility(hasData ? View.GONE : View.VISIBLE);
            };

            return this;
        }

        public StatusViewHelper build() {
            if (emptyResourceId != 0) {
                holder.setImageResource(R.id.empty_inc, emptyResourceId);
            }
            if (errorResourceId != 0) {
                holder.setImageResource(R.id.network_error_inc, errorResourceId);
            }

            // A null or empty text falls back to the built-in default message.
            holder.setText(R.id.empty_text, TextUtil.isEmpty(emptyText) ? "暂时没有数据哦~" : emptyText);
            // One nonzero colour is applied to the empty, loading and error texts alike; 0 keeps
            // the layout's colours.
            if (emptyTextColor != 0) {
                holder.setTextColor(R.id.empty_text, emptyTextColor)
                        .setTextColor(R.id.loading_text, emptyTextColor)
                        .setTextColor(R.id.network_error_text, emptyTextColor);
            }

            if (emptyClickListener != null) {
                holder.setClickListener(R.id.status_empty_view, emptyClickListener);
            }
            if (netErrorClickListener != null) {
                holder.setClickListener(R.id.network_error_btn, netErrorClickListener);
            }

            if (emptyBtnClickListener != null) {
                holder.setText(R.id.empty_btn, emptyBtnText)
                        .setVisible(R.id.empty_btn, !TextUtil.isEmpty(emptyBtnText))
                        .setClickListener(R.id.empty_btn, emptyBtnClickListener);
            }

            // The top padding passed here is 44dp converted to pixels.
            if (fitSystemWindow && holder.itemView != null) {
                BarUtils.setStatusBarTopPadding(holder.itemView, DensityUtil.dip2px(44));
            }

            return new StatusViewHelper(holder, checkVisible, opposeView);
        }
    }

    /**
     * Callback run after each state change to reconcile list and container visibility.
     */
    private interface CheckVisible {
        void changeViewVisible();
    }
}
