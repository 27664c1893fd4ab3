package tellebex.common.simplify.adapter;

/**
 * item点击事件
 *
 * @param <T> item对应的数据类型
 */
public interface ItemClickListener<T> {

    /**
     * @param position item位置
     * @param data     item对应的数据，可能为null
     */
    void onItemClick(int position, T data);
}
