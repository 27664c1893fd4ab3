/*
 * Works around finalizer watchdog timeouts on a fixed list of device models by using reflection on
 * the runtime's private Daemons classes. The entry point is fixFinalizerDaemonBug, which the
 * application calls from attachBaseContext. It acts only from Lollipop up to, but not including,
 * P, and only when the model matches the list. It first raises the finalize timeout and then
 * detaches or stops the watchdog thread; each reflective failure is printed and swallowed so that
 * startup carries on.
 */
package com.tellebex.app_like.utils;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BugFix {

    private static final String TAG = "BugFix";

    // 在部分机型上关闭 FinalizerWatchdogDaemon 的超时检测
    public static void fixFinalizerDaemonBug() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.w(TAG, "stopWatchDog, do not support after Android P, just return");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isFinalizerDaemonBugM()) {
                fixFinalizerDaemonBug1();
                fixFinalizerDaemonBug2();
                Log.w(TAG, "hook");
            }
        }
    }

    /**
     * 某些机型需要开启
     */
    private static boolean isFinalizerDaemonBugM() {
        String[] models = {"oppo", "C106-9", "vivo X2", "vivo X6", "vivo Y3", "Redmi Note 3", "HLTE200T", "BLN-AL10", "PE-TL20",
                "HUAWEI TIT-", "HUAWEI MLA-", "HUAWEI NXT-", "HUAWEI CAZ-", "HUAWEI RIO-", "HUAWEI P", "PLK-AL10",
                "Redmi Note 5A", "MI 5X", "SM-A7000", "SM-W2018", "V1816", "NTS-AL00", "GT-N7100", "1505-A", "FRD-AL00", "V1818A", "Letv X",
                "m3", "M636", "CAM-TL", "JDN-", "Redmi 6"};
        boolean result = false;
        String model = Build.MODEL + "";
        // The model and each entry are both lowercased and stripped of spaces, and an entry
        // matches if it appears anywhere in the model. For example, the entry "ab c" becomes "abc"
        // and matches the model "AB C Pro", which becomes "abcpro".
        model = model.toLowerCase().replaceAll(" ", "");
        for (int i = 0; i < models.length; i++) {
            String st = models[i].toLowerCase().replace(" ", "");
            if (model.contains(st)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private static void fixFinalizerDaemonBug1() {
        try {
            Class clazz = Class.forName("java.lang.Daemons");
            Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
            field.setAccessible(true);
            // The finalize timeout is replaced with a very large constant so that a slow finalizer
            // is not flagged; the field is static, so it is set with a null receiver.
            field.set(null, 922337203685477580L);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void fixFinalizerDaemonBug2() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object object = field.get(null);
            try {
                // The thread field is declared on the watchdog's superclass; clearing it on the
                // singleton INSTANCE is tried first.
                field = clazz.getSuperclass().getDeclaredField("thread");
                field.setAccessible(true);
                field.set(object, null);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    // If clearing the field fails, the superclass's stop method is invoked on the
                    // same instance as a fallback.
                    Method method = clazz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }
}
