/*
 * Process-wide access point for showing images and loading bitmaps, forwarding each call unchanged
 * to one ImageLoaderForGlideImpl. getInstance creates the single instance on first use; the
 * display, load and setUrlMontage methods only delegate.
 */
package tellebex.common.imageloader.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import tellebex.common.imageloader.glide.callback.BitmapLoadCallback;
import tellebex.common.imageloader.glide.impl.ImageLoaderCommonFunc;
import tellebex.common.imageloader.glide.impl.ImageLoaderForGlideImpl;
import tellebex.common.imageloader.glide.joint.UrlMontage;
import tellebex.common.imageloader.glide.options.Options;

public class ImageLoader implements ImageLoaderCommonFunc {

  private ImageLoaderCommonFunc impl;
  /**
   * Declared volatile so that a thread reading it outside the lock sees a fully built instance.
   */
  private volatile static ImageLoader loader = null;

  private ImageLoader() {
    if (impl == null) {
      impl = new ImageLoaderForGlideImpl();
    }
  }

  /**
   * Double-checked creation: the second check, made while holding the class lock, stops a second
   * instance from being built when two threads both saw null.
   */
  public synchronized static ImageLoader getInstance() {
    if (loader == null) {
      synchronized (ImageLoader.class) {
        if (loader == null) {
          loader = new ImageLoader();
        }
      }
    }
    return loader;
  }

  @Override
  public void displayImage(ImageView view, String url) {
    impl.displayImage(view, url);
  }

  @Override
  public void displayImage(ImageView view, String url, int defPic) {
    impl.displayImage(view, url, defPic);
  }

  @Override
  public void displayImage(ImageView view, String url, Options options) {
    impl.displayImage(view, url, options);
  }

  @Override
  public Bitmap loadBitmap(String url) {
    return impl.loadBitmap(url);
  }

  @Override
  public void loadBitmap(String url, BitmapLoadCallback callback) {
    impl.loadBitmap(url, callback);
  }

  @Override
  public void setUrlMontage(UrlMontage urlMontage) {
    impl.setUrlMontage(urlMontage);
  }

}
