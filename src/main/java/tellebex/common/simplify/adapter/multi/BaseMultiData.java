/*
 * An immutable pairing of a view type with its payload, the item form that BaseMultiAdapter routes
 * by getViewType.
 */
package tellebex.common.simplify.adapter.multi;

public class BaseMultiData<T> implements IMultiData<T> {

    private T t;
    private int viewType;

    public BaseMultiData(int viewType, T t) {
        this.t = t;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public T getData() {
        return t;
    }
}
