/*
 * Reads one generic type argument by reflection, taken from either the direct superclass of a
 * class or one of the interfaces it implements directly. Whenever the chosen type is not
 * parameterized, or the argument position is out of range, Object.class is returned instead of
 * failing.
 */
package tellebex.common.api_client_lib.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射获取泛型类型
 */
public class GenericTypeUtil {

    /**
     * 获取父类中的位置泛型
     *
     * @param cls 父类
     * @param position  泛型位置
     */
    public static Type getSuperClassGenericType(Class cls, int position) {
        // Passing -1 as the interface position skips the interface branch, so the superclass is
        // always the one read.
        return getGenericInterfacesType(cls, -1, position);
    }

    /**
     * 获取父接口中的泛型
     *
     * @param cls          父类
     * @param interfacePos 接口的位置
     * @param position     泛型位置
     */
    public static Type getGenericInterfacesType(Class cls, int interfacePos, int position) {
        Type genType = cls.getGenericSuperclass();

        // The superclass stays selected when the index is out of range or that interface is not
        // parameterized. For class A extends Base<String> implements I<Integer>, (A, 0, 0) gives
        // Integer while (A, 5, 0) gives String.
        if (interfacePos >= 0) {

            Type[] genericInterfaces = cls.getGenericInterfaces();
            if (genericInterfaces.length != 0 && (interfacePos < genericInterfaces.length)) {
                Type genericInterface = genericInterfaces[interfacePos];
                if (genericInterface instanceof ParameterizedType) {
                    genType = genericInterfaces[interfacePos];
                }
            }
        }

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }

        Type[] params = ((ParameterizedType) genType)
                .getActualTypeArguments();
        // Negative positions and positions past the last argument both give Object.class; for
        // Base<String>, position 1 does.
        if (position >= params.length || position < 0) {
            return Object.class;
        }
        return params[position];
    }

}
