package com.tellebex.common_module.utils;

import android.content.Intent;

/**
 * Receives the result of an activity started through the bridge fragment.
 */
public interface SmartJump$Callback {
    void onActivityResult(int resultCode, Intent data);
}
