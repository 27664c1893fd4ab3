/*
 * Routes activity results to callbacks kept in a headless fragment, keyed by request code.
 * ResultBridgeFragment looks up the callback for each result it receives, runs it and then drops
 * it, so a callback fires at most once and a result with no stored callback passes by unused.
 */
package com.tellebex.common_module.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

/**
 * Starts activities for a result through a headless bridge fragment, which hands each result to a
 * callback.
 */
public class SmartJump {

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class ResultBridgeFragment extends Fragment {

        /**
         * Request code to callback; an entry leaves only when its result arrives.
         */
        private SparseArray<Callback> mCallbacks = new SparseArray<>();
        private int uniqueCode = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // 配置改变时保留Fragment实例，不随宿主重新创建
            this.setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            Callback callback = mCallbacks.get(requestCode);
            if (callback != null) {
                callback.onActivityResult(resultCode, data);
                mCallbacks.remove(requestCode);
            }
        }
    }
}
