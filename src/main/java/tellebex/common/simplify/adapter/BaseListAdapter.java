/*
 * Keeps a list of items for a ListView and turns them into rows through subclass hooks: newView
 * builds a row, bindView fills it, and bindNullDataView handles null entries. Every add path ends
 * in addCollection(int, Collection), which filters through checkData when checking is enabled,
 * inserts the items, then calls notifyDataSetChanged. getView reuses convertView unless isRecycle
 * says no, then attaches or removes a debounced click handler that reports the row position and
 * item to the ItemClickListener.
 */
package tellebex.common.simplify.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tellebex.common.simplify.utils.Utils;

/**
 * ListView适配器
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Backing list, assigned only in the constructor and returned directly by getList, so edits
     * made through that reference skip notifyDataSetChanged.
     */
    private List<T> mList;
    private Context mContext;
    private ItemClickListener<T> itemClickListener;

    public ItemClickListener<T> getItemClickListener() {
        return itemClickListener;
    }

    /**
     * 设置item点击事件
     *
     * @param itemClickListener 监听器
     */
    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        // Rows get the listener only in getView, so notifying makes every visible row rebind and
        // pick up or drop it.
        this.itemClickListener = itemClickListener;
        notifyDataSetChanged();
    }

    public BaseListAdapter(Context context) {
        mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * 获取上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 获取集合
     */
    public List<T> getList() {
        return mList;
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
        // Integer.MAX_VALUE is never below the list size, so this always takes the append branch.
        addCollection(Integer.MAX_VALUE, t);
    }

    /**
     * 在后面添加
     */
    public void add(T t) {
        addCollection(Utils.singleList(t));
    }

    /**
     * 在index位置添加
     */
    public void add(int index, T t) {
        addCollection(index, Utils.singleList(t));
    }

    /**
     * 在position位置添加
     */
    public void addCollection(int position, Collection<T> t) {
        Collection<T> collection = checkCollection(t);
        // Negative positions are clamped to 0, and any position at or past the end appends; with 3
        // items, position 5 appends and position -2 inserts at the front.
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
        // With the default ignoreDataCheck of true, the input is returned as is, null included,
        // and checkData is never called.
        if (ignoreDataCheck() || collection == null) {
            return collection;
        }

        // A new list is built so items for which checkData returns null are dropped without
        // touching the caller's collection.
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

    /**
     * 子类可以重写此方法，判断是否循环利用 itemView
     *
     * @return 默认返回 true，表示开启循环使用 itemView，若返回 false 将在 {@link #getView(int, View, ViewGroup)} 中始终生成新的 itemView
     */
    protected boolean isRecycle() {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 移除位置数据
     */
    public void remove(int position) {
        // Out-of-range positions are ignored and trigger no refresh.
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return (mList != null && position < mList.size() && position >= 0) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
        // When isRecycle returns false, a fresh row is built on every call even if a recycled one
        // is offered.
        if (!isRecycle() || convertView == null) {
            convertView = newView(mContext, position, viewGroup);
        }

        if (itemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {

                // Starts at 0, so the first click passes; clicks within 600 ms of the last
                // accepted one are ignored. A new listener is made on each bind, so rebinding
                // resets it.
                private long lastClickTime;

                @Override
                public void onClick(View v) {
                    if (System.currentTimeMillis() - lastClickTime < 600) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    // Reports the position captured at bind time, with the item looked up again at
                    // click time, which is null if that index has left the list.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, getItem(position));
                }
            });
        } else {
            // setOnClickListener makes a view clickable even for a null listener, so the earlier
            // clickable flag is saved and restored.
            boolean isClickable = convertView.isClickable();
            convertView.setOnClickListener(null);
            convertView.setClickable(isClickable);
        }

        final T data = getItem(position);
        // These differ only when a subclass overrides getCount; then bindView also gets the extra
        // rows, with data null.
        if (mList.size() == getCount()) { // 是本页数据
            if (data != null) {
                bindView(convertView, position, data);
            } else { // 数据为null，显示空View，比如 “加载更多”
                bindNullDataView(convertView, position);
            }
        } else { // 位于本页viewType之上的itemView，比如 Bananer、按钮 等
            bindView(convertView, position, data);
        }

        return convertView;
    }

    public void clear() {
        mList.clear();
        // The click listener is dropped too and must be set again after clearing.
        itemClickListener = null;
        notifyDataSetChanged();
    }

    /**
     * 创建具体对象
     *
     * @param parent Adapter所在的ViewGroup
     */
    protected abstract View newView(Context context, int position, ViewGroup parent);

    /**
     * 绑定数据
     */
    protected abstract void bindView(View convertView, int position, T data);

    /**
     * 绑定数据为空时的View，比如 “加载更多”
     *
     * @param position 数据位于列表中的位置
     */
    protected void bindNullDataView(View convertView, int position) {
        // 默认不做任何处理
    }

}
