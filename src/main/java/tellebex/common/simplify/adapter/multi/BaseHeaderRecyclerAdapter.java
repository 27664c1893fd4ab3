/*
 * A RecyclerView adapter that puts a block of header views before the data rows, with
 * getHeaderCount deciding whether a row index is a header index or a data index. Header rows get
 * view types from 200 up and reuse the stored header View. Data rows get their types from
 * getDataItemViewType and their views from newView, and bindView receives them with the header
 * count already subtracted. Data rows also get a click handler that ignores repeat taps within 600
 * ms.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.simplify.adapter.ItemClickListener;

public abstract class BaseHeaderRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener<T> itemClickListener;
    private List<View> headerViewList = new ArrayList<>();
    private boolean headerEnableWhenNoData;

    /**
     * 获取HeadView的数量
     */
    public final int getHeaderCount() {
        // Headers are hidden while the data list is empty unless headerEnableWhenNoData is set;
        // for example, 2 header views and no data give 0.
        return (headerEnableWhenNoData || !mList.isEmpty()) ? headerViewList.size() : 0;
    }

    /**
     * 判断是否是HeadView
     */
    public final boolean isHeaderViewType(int position) {
        // Headers occupy rows 0 through getHeaderCount() - 1.
        return position < getHeaderCount();
    }

    /**
     * 获取 list
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * 获取 item
     */
    public T getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // A header type maps back to its index, so type 201 gives header 1. Types of 200 or more
        // that fall outside the header count drop through to newView.
        if (viewType >= 200) {
            int headerIndex = viewType - 200;
            if (headerIndex < getHeaderCount()) {
                return new RecyclerView.ViewHolder(headerViewList.get(headerIndex)) {
                };
            }
        }

        View view = newView(mContext, parent, viewType);
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
        if (isHeaderViewType(row)) {
            bindHeaderView(holder, row);
            return;
        }
        // Converts the adapter row to a data index; with 2 headers, row 3 is data item 1.
        final int position = row - getHeaderCount();

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                // Starts at 0, so the first tap passes; later taps within 600 ms of the last
                // accepted one are dropped.
                private long lastClickTime;

                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 600) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    // The listener receives the data index, not the adapter row.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, getItem(position));
                }
            });
        } else {
            // setOnClickListener also sets the view clickable, so the old flag is kept when the
            // listener is cleared.
            boolean isClickable = holder.itemView.isClickable();
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(isClickable);
        }

        final T data = getItem(position);
        // Headers are counted in, so only rows a subclass adds (getItemCount beyond headers and
        // data) take the else branch.
        if (getHeaderCount() + mList.size() == getItemCount()) { // 是本页数据
            if (data != null) {
                bindView(holder, position, data);
            } else { // 数据为null，显示空View，比如 “加载更多”
                bindNullDataView(holder, position);
            }
        } else { // 位于Footer之上的itemView，比如 Banner、按钮 等
            bindView(holder, position, data);
        }
    }

    @Override
    public int getItemCount() {
        // Rows are headers followed by data; subclasses that add rows, such as
        // BaseEmptyRecyclerAdapter, override this.
        return getHeaderCount() + mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each header row gets 200 + its index, e.g. 3 headers give 200, 201 and 202, so
        // onCreateViewHolder uses that header's view.
        return isHeaderViewType(position) ? 200 + position : getDataItemViewType(position - getHeaderCount());
    }

    /**
     * 数据项的ViewType，position 已去除头部数量
     */
    protected int getDataItemViewType(int position) {
        // Receives the data index. Return values should stay below 200 so onCreateViewHolder does
        // not read them as header types.
        return 0;
    }

    /**
     * 绑定头部 HeaderView
     */
    protected void bindHeaderView(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 绑定数据为空时的View，比如 “加载更多”
     *
     * @param position 数据位于列表中的位置
     */
    protected void bindNullDataView(RecyclerView.ViewHolder holder, int position) {
        // 默认不做任何处理
    }

    /**
     * 创建具体对象
     *
     * @param parent Adapter所在的ViewGroup
     */
    protected abstract View newView(Context context, ViewGroup parent, int viewType);

    /**
     * 绑定数据
     */
    protected abstract void bindView(RecyclerView.ViewHolder holder, int position, T data);
}
