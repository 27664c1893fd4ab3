/*
 * Callback pair that shows a loading indicator for an Activity and dismisses it.
 */
package tellebex.common.api_client_lib.loading;

import android.app.Activity;

public interface RequestLoading {

    /**
     * 显示
     */
    void showLoading(Activity activity);

    /**
     * 关闭
     */
    void dismissLoading();
}
