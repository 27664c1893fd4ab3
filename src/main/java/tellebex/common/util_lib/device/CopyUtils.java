/*
 * Puts a string on the system clipboard as plain text with no label. It does nothing when the
 * context or clipboard service is missing, and copies an empty string for null.
 */
package tellebex.common.util_lib.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {

    public static void copy(Context context, String copyString) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboard == null){
            return;
        }
        ClipData clipData = ClipData.newPlainText(null, copyString == null ? "" : copyString);
        clipboard.setPrimaryClip(clipData);
    }

}
