/*
 * A single-method contract that receives the Application in onCreate.
 */
package com.tellebex.common_service.like;

import android.app.Application;

public interface AppLikeInterface {
    void onCreate(Application baseContext);
}
