/*
 * Receives one loaded bitmap, or null when the load fails or is cleared.
 */
package tellebex.common.imageloader.glide.callback;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {

    void onLoadedBitmap(Bitmap bitmap);

}
