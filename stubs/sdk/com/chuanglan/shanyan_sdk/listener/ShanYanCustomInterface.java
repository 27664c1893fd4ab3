// Stand-in for Shanyan's com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface: the click
// listener of a view the app adds to the one-key login page (no such page is shown here).
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
