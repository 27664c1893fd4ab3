/*
 * Static helpers that hand a message to ToastUtils.show, which applies whatever style, strategy
 * and interceptor were registered with ToastUtils.
 */
package tellebex.common.util_lib;

import android.widget.Toast;

import com.hjq.toast.ToastUtils;

public class ToastUtil {

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        ToastUtils.show(message);
    }

}
