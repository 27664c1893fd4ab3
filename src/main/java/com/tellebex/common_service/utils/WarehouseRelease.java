/*
 * Removes a given provider instance from ARouter's Warehouse provider cache by reflection. It
 * reads the static "providers" map, drops every entry whose value is that same instance, and logs
 * the elapsed milliseconds. Any reflection failure is printed, and the removal is skipped.
 */
package com.tellebex.common_service.utils;

import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class WarehouseRelease {

    public static void releaseProvider(IProvider oldProvider) {
        long last = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName("com.alibaba.android.arouter.core.Warehouse");
            Field providers = clazz.getDeclaredField("providers");
            providers.setAccessible(true);
            // Passing null reads the field as a static field.
            Object object = providers.get(null);
            if (object instanceof Map) {
                Map<Class<?>, IProvider> map = (Map<Class<?>, IProvider>) object;
                Set<Map.Entry<Class<?>, IProvider>> entries = map.entrySet();
                Iterator<Map.Entry<Class<?>, IProvider>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Class<?>, IProvider> next = iterator.next();
                    IProvider iProvider = next.getValue();
                    // The comparison is by identity, so an equal but distinct provider object
                    // stays in the map.
                    if (oldProvider == iProvider) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // during the loop.
                        iterator.remove();
                    }
                }
            }
            providers.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("WarehouseRelease", "d=" + (System.currentTimeMillis() - last));
    }
}
