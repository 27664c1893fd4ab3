package tellebex.common.simplify.adapter.multi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 *
 * @param <T> 不同viewType的数据类型
 */


public interface IAdapterHelper<T> {

    /**
     * 返回 viewType，此处理的 viewType 的值不能和其他 helper 相同
     */
    int viewType();

    /**
     * 内部使用，由 BaseMultiAdapter 注册时调用
     */
    void bindMultiAdapter(BaseMultiAdapter adapter);

    /**
     * 创建具体对象
     *
     * @param parent Adapter所在的ViewGroup
     */
    View newView(Context context, ViewGroup parent, int viewType);

    /**
     * 将朴实T转为 方便处理的T
     *
     * @param t {@link IMultiData#getData()} 返回的对象
     * @return null 表示不处理此数据
     */
    T changeObject(Object t);

    /**
     * 绑定数据
     */
    void bindView(View view, int position, T t);
}
