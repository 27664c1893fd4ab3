package com.tellebex.common_module.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment that routes activity results to callbacks by request code.
 */
public class SmartJump$ResultBridgeFragment extends Fragment {

    /**
     * Request codes map to callbacks; each callback is removed once it has run, so it fires at
     * most once.
     */
    private SparseArray<SmartJump$Callback> mCallbacks = new SparseArray<>();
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

        SmartJump$Callback callback = mCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
            mCallbacks.remove(requestCode);
        }
    }
}
