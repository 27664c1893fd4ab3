/*
 * Reports whether the device currently has a connected network, treating any lookup failure as no
 * network.
 */
package tellebex.common.util_lib.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetWorkUtil {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Tries the active NetworkInfo first and, on API 23 and up, falls back to the info for the
     * active Network; any exception, such as one from a null context, yields null.
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return connectivityManager.getNetworkInfo(connectivityManager.getActiveNetwork());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

}
