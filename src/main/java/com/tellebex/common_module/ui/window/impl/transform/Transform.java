package com.tellebex.common_module.ui.window.impl.transform;

/**
 * <pre>
 *     desc   : 转换器，可以将S转换成V
 * </pre>
 */
public interface Transform<S, V> {
    /**
     * 执行转换
     *
     * @param source 转换的对象
     * @return 转换后的对象
     */
    V toTrans(S source);
}
