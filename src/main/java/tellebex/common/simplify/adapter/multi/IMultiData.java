package tellebex.common.simplify.adapter.multi;

public interface IMultiData<T> {

    /**
     * viewType，值不能和 {@link BaseHeaderRecyclerAdapter} 中的值相同
     */
    int getViewType();

    /**
     * BaseMultiAdapter's T
     */
    T getData();
}
