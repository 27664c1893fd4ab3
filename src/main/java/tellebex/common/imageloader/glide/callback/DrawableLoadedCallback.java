/*
 * Receives the filtered source url with its drawable, or null when loading failed.
 */
package tellebex.common.imageloader.glide.callback;

import android.graphics.drawable.Drawable;

public interface DrawableLoadedCallback {

    void onLoaded(String url, Drawable drawable);

}
