package tellebex.common.simplify.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Utils {

    /**
     * null 转为空集合
     */
    public static <T> Collection<T> noNull(Collection<T> collection) {
        // The empty list is immutable; callers only read it (addAll).
        return collection == null ? Collections.<T>emptyList() : collection;
    }

    /**
     * 只包含一个元素的集合，元素可以为 null
     */
    public static <T> Collection<T> singleList(T t) {
        // An ArrayList, so callers may still add to it.
        List<T> list = new ArrayList<>(1);
        list.add(t);
        return list;
    }
}
