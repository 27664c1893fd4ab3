/*
 * Adds one trailing row, with view type 250, that shows emptyView when there is nothing else to
 * display; every other row is handled by BaseHeaderRecyclerAdapter.
 */
package tellebex.common.simplify.adapter.multi;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseEmptyRecyclerAdapter<T> extends BaseHeaderRecyclerAdapter<T> {

    private View emptyView;
    private boolean emptyViewEnableWhenHasHeader;

    @Override
    public int getItemCount() {
        return emptyViewVisible() ? super.getItemCount() + 1 : super.getItemCount();
    }

    public boolean emptyViewVisible() {
        // With the flag set, the row shows whenever the data list is empty, even beside headers;
        // otherwise the header count must also be 0. getHeaderCount is already 0 for an empty list
        // unless headers are enabled with no data, so the two cases differ only then.
        return emptyView != null && (emptyViewEnableWhenHasHeader ? getList().size() == 0 : (getHeaderCount() + getList().size() == 0));
    }

    @Override
    public int getItemViewType(int position) {
        return (emptyViewVisible() && position == getItemCount() - 1) ? 250 : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 250)
            return new RecyclerView.ViewHolder(emptyView) {
            };
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 250) {
            bindEmptyView(holder, position);
        } else
            super.onBindViewHolder(holder, position);
    }

    protected void bindEmptyView(RecyclerView.ViewHolder holder, int position) {

    }
}
