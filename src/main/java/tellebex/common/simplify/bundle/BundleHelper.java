/*
 * Wraps one Bundle per create call; each put writes into it and returns the same helper, so calls
 * chain.
 */
package tellebex.common.simplify.bundle;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 链式创建Bundle
 * <pre>
 * Bundle bundle = BundleHelper.create().putInt("key", 1).get();
 * </pre>
 */
public class BundleHelper {

    private final Bundle bundle = new Bundle();

    public static BundleHelper create() {
        return new BundleHelper();
    }

    private BundleHelper() {
    }

    public BundleHelper putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleHelper putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    /**
     * Returns the live Bundle, not a copy, so later puts on the helper still change it.
     */
    public Bundle get() {
        return bundle;
    }
}
