/*
 * Bitmap helpers for decoding bytes into a Bitmap, reading its in-memory byte size, and choosing a
 * starting JPEG quality from that size and a byte limit.
 */
package tellebex.common.util_lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class BitmapUtil {

    public static Bitmap Bytes2Bitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        } else {
            return bitmap.getByteCount();
        }
    }

    public static int zoomBitmap(Bitmap bm, int maxFileSize) {
        if (maxFileSize < 1) {
            return 100;
        }

        int spaceLength = getBitmapSize(bm);
        if (spaceLength <= maxFileSize) {
            return 100;
        }

        // The limit is taken as a percentage of the memory size: a 1048576-byte limit against
        // 2000000 bytes gives 52, so 90; against 4000000 bytes it gives 26, so 50.
        return (maxFileSize * 100 / spaceLength) > 30 ? 90 : 50;
    }


}
