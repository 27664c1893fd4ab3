/*
 * Loads images through Glide, either into views or as bitmaps, and passes every source string
 * through the optional UrlMontage first. All display overloads lead into the Options-plus-callback
 * form. That form builds a request shaped by the view's scale type, then adds shape, cross-fade,
 * placeholder, error image and listener from Options. When an error URL is set, it chains a second
 * request, built the same way, as the fallback. The bitmap loaders use the application context
 * held by InitProvider instead of a view; one blocks and one reports through a target. The montage
 * is the only shared state and is read each time a request is built.
 */
package tellebex.common.imageloader.glide.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import tellebex.common.imageloader.glide.GlideApp;
import tellebex.common.imageloader.glide.GlideRequest;
import tellebex.common.imageloader.glide.callback.BitmapLoadCallback;
import tellebex.common.imageloader.glide.callback.DrawableLoadedCallback;
import tellebex.common.imageloader.glide.joint.UrlMontage;
import tellebex.common.imageloader.glide.options.Options;
import tellebex.common.imageloader.glide.provider.InitProvider;

public class ImageLoaderForGlideImpl implements ImageLoaderCommonFunc {

    /**
     * Optional rewriter for source strings; while null, urls are used exactly as given.
     */
    private UrlMontage urlMontage;

    @Override
    public void setUrlMontage(UrlMontage urlMontage) {
        this.urlMontage = urlMontage;
    }

    @Override
    public void displayImage(ImageView imageView, String url) {
        // Zero for both resources means neither placeholder nor error image is set, since
        // equipGlideRequest skips zero ids.
        displayImage(imageView, url, 0, 0, null);
    }

    @Override
    public void displayImage(ImageView imageView, String url, @DrawableRes int defaultImageResourceIdRes) {
        displayImage(imageView, url, defaultImageResourceIdRes, 0, null);
    }

    @Override
    public void displayImage(ImageView imageView, String url, Options options) {
        displayImage(imageView, url, options, null);
    }

    public void displayImage(ImageView imageView, String url, @DrawableRes int defaultImageResourceIdRes,
                             @DrawableRes int errorImageResourceIdRes, @Nullable DrawableLoadedCallback drawableLoadedCallback) {
        displayImage(imageView, url, new Options().setDefaultImageResource(defaultImageResourceIdRes)
                .setErrorImageResource(errorImageResourceIdRes), drawableLoadedCallback);
    }

    /**
     * options must not be null, because its getters are called without a check. With a null view
     * or a view without context, nothing loads and the callback never fires.
     */
    public void displayImage(ImageView imageView, String url, Options options,
                             @Nullable DrawableLoadedCallback drawableLoadedCallback) {
        GlideRequest<Drawable> glideRequest = equipGlideRequest(imageView, url, options, drawableLoadedCallback);
        if (glideRequest != null) {
            if (!TextUtils.isEmpty(options.getErrorUrl())) {
                // The fallback gets the same transforms, fade and placeholder as the main request
                // but no listener. Its load of the filtered error URL replaces the model that was
                // built from url.
                GlideRequest<Drawable> errorGlideRequest = equipGlideRequest(imageView, url, options, null);
                if (errorGlideRequest != null) {
                    glideRequest = glideRequest.error(errorGlideRequest.load(sourceFilter(imageView, options.getErrorUrl())));
                }
            }
            // into binds the request to this view, replacing any earlier request Glide holds for
            // it.
            glideRequest.into(imageView);
        }
    }

    @Nullable
    private GlideRequest<Drawable> equipGlideRequest(ImageView imageView, String url, Options options,
                                                     @Nullable DrawableLoadedCallback drawableLoadedCallback) {
        // The listener also receives this filtered url, not the caller's original.
        url = sourceFilter(imageView, url);
        GlideRequest<Drawable> glideRequest = newGlide(imageView, url);
        if (glideRequest != null) {
            // Circle crop takes priority, so rounded corners from Options are ignored while circle
            // is set.
            if (options.isCircle()) {
                glideRequest = glideRequest.circleCrop();
            } else if (options.getBitmapTransformation() != null) {
                glideRequest = glideRequest.transform(options.getBitmapTransformation());
            }
            if (options.getFadeTime() > 0) {
                glideRequest = glideRequest.transition(DrawableTransitionOptions.withCrossFade(options.getFadeTime()));
            }
            // Resource id 0 is never a valid Android resource, so it stands for no image.
            if (options.getDefaultImageResource() != 0) {
                glideRequest = glideRequest.placeholder(options.getDefaultImageResource());
            }
            if (options.getErrorImageResource() != 0) {
                glideRequest = glideRequest.error(options.getErrorImageResource());
            }
            if (drawableLoadedCallback != null) {
                glideRequest = glideRequest.listener(new DrawableLoadedCallbackRequestListener(url, drawableLoadedCallback));
            }
        }
        return glideRequest;
    }

    @Override
    public Bitmap loadBitmap(String url) {
        // Bitmap loads pass a null view to the montage, so a montage must accept null there.
        url = sourceFilter(null, url);
        // Relies on InitProvider having stored the application context before this call.
        RequestBuilder<Bitmap> requestBuilder = GlideApp.with(InitProvider.sDefaultApplicationContext)
                .asBitmap()
                .load(url);
        // Blocks the calling thread until decoding ends; any exception, including interruption, is
        // printed and turned into a null result.
        try {
            return requestBuilder
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void loadBitmap(String url, BitmapLoadCallback bitmapLoadCallback) {
        url = sourceFilter(null, url);
        // Bound to the application context, so the load follows the application's lifecycle rather
        // than any screen's.
        GlideApp.with(InitProvider.sDefaultApplicationContext)
                .asBitmap()
                .load(url)
                .into(new BitmapLoadCallbackListener(bitmapLoadCallback));
    }

    @Nullable
    private GlideRequest<Drawable> newGlide(ImageView imageView, String url) {
        // Returning null makes both display paths skip the load silently.
        if (imageView == null || imageView.getContext() == null)
            return null;
        GlideRequest<Drawable> glideRequest = GlideApp
                .with(imageView)
                .load(url);
        // Maps the view's scale type to Glide's matching transform, so the decoded image is sized
        // the way the view will show it. Other types, such as FIT_XY or MATRIX, get no transform
        // here.
        ImageView.ScaleType scaleType = imageView.getScaleType();
        if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            glideRequest = glideRequest.fitCenter();
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            glideRequest = glideRequest.centerCrop();
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            glideRequest = glideRequest.centerInside();
        }
        return glideRequest;
    }

    /**
     * Returns url unchanged without a montage; otherwise it returns whatever the montage gives
     * back.
     */
    private String sourceFilter(ImageView imageView, String url) {
        if (urlMontage != null) {
            url = urlMontage.onJoint(imageView, url);
        }
        return url;
    }

    /**
     * Holds the callback until the request reports, so a callback that nothing else references
     * still fires; the request goes with its view's screen.
     */
    static class DrawableLoadedCallbackRequestListener implements RequestListener<Drawable> {

        /**
         * Filtered url reported back on both success and failure.
         */
        private String url;
        /**
         * Nulled after the first report, so it fires at most once.
         */
        private DrawableLoadedCallback drawableLoadedCallback;

        DrawableLoadedCallbackRequestListener(String url, DrawableLoadedCallback drawableLoadedCallback) {
            this.url = url;
            this.drawableLoadedCallback = drawableLoadedCallback;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (this.drawableLoadedCallback != null) {
                this.drawableLoadedCallback.onLoaded(this.url, null);
                this.drawableLoadedCallback = null;
            }
            // Returning false lets Glide continue its own failure handling, such as showing the
            // error image or starting the chained error request.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (this.drawableLoadedCallback != null) {
                this.drawableLoadedCallback.onLoaded(this.url, resource);
                this.drawableLoadedCallback = null;
            }
            // Returning false lets Glide still place the drawable into the view.
            return false;
        }
    }

    /**
     * Bitmap target holding its callback until it fires, at most once across ready, failed and
     * cleared.
     */
    static class BitmapLoadCallbackListener extends CustomTarget<Bitmap> {

        /**
         * Nulled after the first call, so ready, failed and cleared together deliver exactly one
         * call.
         */
        private BitmapLoadCallback bitmapLoadCallback;

        BitmapLoadCallbackListener(BitmapLoadCallback bitmapLoadCallback) {
            super();
            this.bitmapLoadCallback = bitmapLoadCallback;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            if (this.bitmapLoadCallback != null) {
                this.bitmapLoadCallback.onLoadedBitmap(resource);
                this.bitmapLoadCallback = null;
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            if (this.bitmapLoadCallback != null) {
                this.bitmapLoadCallback.onLoadedBitmap(null);
                this.bitmapLoadCallback = null;
            }
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            // A clear before any result, as when the request is cancelled, reports null like a
            // failure. After a delivered result the field is already null, so a later clear stays
            // silent.
            if (this.bitmapLoadCallback != null) {
                this.bitmapLoadCallback.onLoadedBitmap(null);
                this.bitmapLoadCallback = null;
            }
        }

    }

}
