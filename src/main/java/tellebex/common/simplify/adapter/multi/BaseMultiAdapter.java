/*
 * A multi-type RecyclerView adapter that hands each item to the IAdapterHelper registered for its
 * view type: the helper creates the row view, converts the item's payload with changeObject and
 * binds it. Data checking is switched on, so items without a registered helper are dropped when
 * added. Helpers must therefore be registered before data is set.
 */
package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tellebex.common.simplify.adapter.BaseRecyclerAdapter;

/**
 * 使用方法：
 * <pre>
 * BaseMultiAdapter<IMultiData<T>> adapter = new BaseMultiAdapter<IMultiData<T>>(getContext()) {
 * };
 *
 * adapter.registerAdapterHelper(new HeaderAdapterHelper());
 * adapter.registerAdapterHelper(new BodyAdapterHelper());
 * </pre>
 */


public class BaseMultiAdapter<T extends IMultiData> extends BaseRecyclerAdapter<T> {

    private SparseArray<IAdapterHelper> helpers = new SparseArray<>();

    public BaseMultiAdapter(Context context) {
        super(context);
    }

    /**
     * 注册 item 的循环利用
     */
    public void registerAdapterHelper(IAdapterHelper helper) {
        // Registering a helper for a viewType that is already taken replaces the earlier helper.
        helpers.put(helper.viewType(), helper);
        helper.bindMultiAdapter(this);
    }

    @Override
    protected T checkData(@Nullable T t) {
        // Keeps only items whose viewType has a helper; null items and unknown types are
        // discarded.
        if (t != null && helpers.get(t.getViewType()) != null) {
            return t;
        }
        return null;
    }

    @Override
    protected View newView(Context context, ViewGroup parent, int viewType) {
        return helpers.get(viewType).newView(context, parent, viewType);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, T data) {
        IAdapterHelper helper = helpers.get(data.getViewType());
        if (helper == null) {
            return;
        }
        Object realData = helper.changeObject(data.getData());
        // A null from changeObject means the helper declines this item, so the row is left
        // unbound.
        if (realData == null) {
            return;
        }
        helper.bindView(holder.itemView, position, realData);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    protected boolean ignoreDataCheck() {
        return false;
    }
}
