package com.tellebex.common_module.config;

import android.app.Application;

import com.tellebex.common_module.helper.FileHelper;

/**
 * Start-up work of this module that the app can run without.
 */
public class CommonModuleInit {

    /**
     * Passing the Application, not an activity, gives FileHelper a context that lives as long as
     * the process.
     */
    public static void initUnnecessary(Application application) {
        // The download and picture folders are taken from the context, not from the storage state.
        FileHelper.initialize(application);
    }
}
