// Stand-in for MMKV's native library (libmmkv) under Robolectric: the key-value store in memory.
package shadows;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for MMKV 1.2.14's native library (libmmkv), which cannot load on the JVM.
 * MMKV's own Java code runs unchanged; only the step that loads the library and the native
 * methods behind the Java API are replaced:
 * - doInitialize sets MMKV's root directory without loading a library;
 * - getMMKVWithID / getDefaultMMKV hand out one handle per MMKV file, i.e. per root directory
 *   and MMKV id ("mmkv.default" for the default one); MMKV keeps it in its nativeHandle field;
 * - the encode / decode / clear natives that the app reaches read and write a static
 *   in-memory map per file.
 * The maps are the device's storage: they outlive activities and MMKV instances. As the root
 * directory is under the app's files dir, which Robolectric makes anew for each test, each test
 * starts with empty storage once it has called MMKV.initialize (the app does, in AppLike).
 * A value is kept with its Java type; reading it back as another type gives the default.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    private static final String DEFAULT_ID = "mmkv.default";

    /** Values per file ("root directory/MMKV id"). */
    private static final Map<String, Map<String, Object>> STORAGE = new HashMap<>();
    private static final Map<String, Long> HANDLES = new HashMap<>();
    private static final Map<Long, String> FILES = new HashMap<>();

    @RealObject
    private MMKV realMMKV;

    // ------------------------------------------------------------------ initialisation

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader,
            MMKVLogLevel logLevel) {
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey,
            String relativePath) {
        // mode and cryptKey are ignored in this stub, so no file is encrypted or set for several
        // processes, unlike MMKV.
        return handleOf(mmapID, relativePath);
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handleOf(DEFAULT_ID, null);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        // Always true in this stub; MMKV reports a mismatch between the handle and the process
        // mode it was opened with, and then refuses the instance.
        return true;
    }

    // ------------------------------------------------------------------ values

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, Boolean.class, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, Integer.class, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, Long.class, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, String.class, defaultValue);
    }

    // ------------------------------------------------------------------ keys

    @Implementation
    protected void clearAll() {
        synchronized (ShadowMMKV.class) {
            values(FILES.get(handle())).clear();
        }
    }

    // ------------------------------------------------------------------ helpers

    private long handle() {
        return ReflectionHelpers.<Long>getField(realMMKV, "nativeHandle");
    }

    /** One handle per file; relativePath, when given, replaces the root directory. */
    private static synchronized long handleOf(String mmapID, String relativePath) {
        String root = relativePath != null ? relativePath
                : ReflectionHelpers.<String>getStaticField(MMKV.class, "rootDir");
        String file = root + "/" + mmapID;
        Long handle = HANDLES.get(file);
        if (handle == null) {
            handle = (long) (HANDLES.size() + 1);
            HANDLES.put(file, handle);
            FILES.put(handle, file);
        }
        return handle;
    }

    private static Map<String, Object> values(String file) {
        Map<String, Object> values = STORAGE.get(file);
        if (values == null) {
            values = new LinkedHashMap<>();
            STORAGE.put(file, values);
        }
        return values;
    }

    /** A null value removes the key, as MMKV does. */
    private static synchronized boolean put(long handle, String key, Object value) {
        Map<String, Object> values = values(FILES.get(handle));
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    private static synchronized <T> T get(long handle, String key, Class<T> type, T defaultValue) {
        Object value = values(FILES.get(handle)).get(key);
        // A value stored under another type gives the default here.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
