package tellebex.common.imageloader.glide.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import tellebex.common.imageloader.glide.callback.BitmapLoadCallback;
import tellebex.common.imageloader.glide.joint.UrlMontage;
import tellebex.common.imageloader.glide.options.Options;

/**
 * Common image loading contract; every url passes through the configured UrlMontage before
 * loading.
 */
public interface ImageLoaderCommonFunc {

    /**
     * 设置图片url的源过滤器
     */
    void setUrlMontage(UrlMontage urlMontage);

    /**
     * 显示图片
     *
     * @param imageView view
     * @param url       网址或文件路径或drawable路径
     */
    void displayImage(ImageView imageView, String url);

    /**
     * 显示图片
     *
     * @param imageView                  view
     * @param url                        网址或文件路径或drawable路径
     * @param defaultImageResourceIdRes 默认显示的图片
     */
    void displayImage(ImageView imageView, String url, @DrawableRes int defaultImageResourceIdRes);

    /**
     * 显示图片
     *
     * @param imageView view
     * @param url       网址或文件路径或drawable路径
     * @param options   显示的配置
     */
    void displayImage(ImageView imageView, String url, Options options);

    /**
     * 下载网络路径图片到本地
     *
     * @param url url
     * @return bitmap
     */
    Bitmap loadBitmap(String url);

    /**
     * 下载网络路径图片到本地
     *
     * @param bitmapLoadCallback callback
     */
    void loadBitmap(String url, BitmapLoadCallback bitmapLoadCallback);

}
