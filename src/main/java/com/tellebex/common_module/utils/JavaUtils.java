/*
 * Null-safe equality: identical references, including two nulls, are equal; otherwise o1.equals
 * decides.
 */
package com.tellebex.common_module.utils;

public class JavaUtils {

    // 重写V.equals()方法前，必须重写它的hashCode()方法，规定：
    // 如果o1.equals(o2)，那么o1.hashCode()肯定等于o2.hashCode()；
    // 如果o1.equals(o2)不成立，那么o1.hashCode()和o2.hashCode()可能也会相等。

    public static boolean equals(Object o1, Object o2) {
        return (o1 == o2) || (o1 != null && o1.equals(o2));
    }

}
