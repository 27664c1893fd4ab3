/*
 * Null-tolerant collection checks, so callers can test emptiness or size without checking for null
 * first.
 */
package tellebex.common.util_lib.java;

import java.util.Collection;

/** 集合工具类 */
public class CollectionUtils {

    /**
     * null 或没有元素时为 true
     */
    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null 时为 0
     */
    public static int getSize(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
}
