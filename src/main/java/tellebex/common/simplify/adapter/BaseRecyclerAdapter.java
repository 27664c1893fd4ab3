/*
 * Keeps a list of items for a RecyclerView and builds rows through subclass hooks: each view from
 * newView is wrapped in a plain ViewHolder, and bindView fills it, with bindNullDataView for null
 * items. Every add path ends in addCollection(int, Collection), which filters through checkData
 * when ignoreDataCheck is overridden to false, inserts the items, then calls notifyDataSetChanged.
 * onBindViewHolder attaches a click handler debounced at 600 ms when an ItemClickListener is set,
 * and removes it otherwise.
 */
package tellebex.common.simplify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.utils.Utils;

/**
 * 使用方法：
 * <pre>
 * BaseRecyclerAdapter<T> adapter = new BaseRecyclerAdapter<T>(getContext()) {
 *
 *     @Override
 *     protected View newView(Context context, ViewGroup parent, int viewType) {
 *         return new View(context);
 *     }
 *
 *     @Override
 *     protected void bindView(RecyclerView.ViewHolder holder, int position, T data) {
 *
 *     }
 * };
 * </pre>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Initialised at declaration, so the constructor only needs to store the Context.
     */
    private List<T> mList = new ArrayList<>();

    private Context mContext;
    private ItemClickListener<T> itemClickListener;

    /**
     * 设置item点击事件
     *
     * @param itemClickListener 监听器
     */
    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        // Rows get the listener only in onBindViewHolder, so notifying rebinds every visible row.
        this.itemClickListener = itemClickListener;
        notifyDataSetChanged();
    }

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 设置集合
     */
    public void setCollection(Collection<T> t) {
        mList.clear();
        addCollection(t);
    }

    /**
     * 在后面添加
     */
    public void addCollection(Collection<T> t) {
        addCollection(Integer.MAX_VALUE, t);
    }

    /**
     * 在position位置添加
     */
    public void addCollection(int position, Collection<T> t) {
        Collection<T> collection = checkCollection(t);
        // The position is clamped: negatives insert at index 0, and anything at or past the size
        // appends. With 4 items, addCollection(10, c) appends, while addCollection(2, c) inserts
        // before the third item.
        if (Math.max(0, position) >= mList.size()) {
            mList.addAll(Utils.noNull(collection));
        } else {
            mList.addAll(Math.max(0, position), Utils.noNull(collection));
        }
        notifyDataSetChanged();
    }

    /**
     * 检查集合中的数据
     */
    private Collection<T> checkCollection(@Nullable Collection<T> collection) {
        // The default ignoreDataCheck is true, so the collection passes through unfiltered unless
        // a subclass turns checking on, as BaseMultiAdapter does.
        if (ignoreDataCheck() || collection == null) {
            return collection;
        }

        Collection<T> result = new ArrayList<>();
        for (T t : collection) {
            T newData = checkData(t);
            if (newData != null)
                result.add(newData);
        }
        return result;
    }

    /**
     * 不用实现此方法也能通过
     * <p>
     * 检查数据合法性，例如根据性别显示不同适配器，此时应根据 T 返回真实的数据
     * 在调用自身 {@link #addCollection} 以及 {@link #setCollection} 时都会对数据进行检查
     *
     * @param t 需要检查的数据
     * @return 检查后数据，为null时相当于丢弃了此数据
     */
    @Nullable
    protected T checkData(@Nullable T t) {
        return t;
    }

    /**
     * 是否忽略所有数据检查函数的效果
     *
     * @return true 表示忽略  {@link #checkData}
     */
    protected boolean ignoreDataCheck() {
        return true;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = newView(mContext, parent, viewType);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                // Starts at 0, so the first tap goes through; taps under 600 ms after the last
                // accepted one return early.
                private long lastClickTime;

                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 600) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    // Reports the position captured at bind time and whatever item is at that
                    // index when the tap happens.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, getItem(position));
                }
            });
        } else {
            // setOnClickListener(null) still marks the view clickable, so the earlier flag is
            // restored.
            boolean isClickable = holder.itemView.isClickable();
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(isClickable);
        }

        final T data = getItem(position);
        // These differ only when a subclass overrides getItemCount; then bindView is also called
        // for the extra rows, with data null.
        if (mList.size() == getItemCount()) { // 是本页数据
            if (data != null) {
                bindView(holder, position, data);
            } else { // 数据为null，显示空View，比如 “加载更多”
                bindNullDataView(holder, position);
            }
        } else { // 位于Adapter前面的itemView，比如 Bananer、按钮 等
            bindView(holder, position, data);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void clear() {
        mList.clear();
        // The listener is dropped along with the data.
        itemClickListener = null;
        notifyDataSetChanged();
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

    /**
     * 绑定数据为空时的View，比如 “加载更多”
     *
     * @param position 数据位于列表中的位置
     */
    protected void bindNullDataView(RecyclerView.ViewHolder holder, int position) {
        // 默认不做任何处理
    }

}
