/*
 * Holds display settings for one Glide request: fade time, placeholder and error images, error
 * URL, circle crop and corner radii. Each setter returns the same instance for chaining. The
 * loader reads the values through getters, and getBitmapTransformation folds the radii into a
 * single transformation. Radii are converted from dp to pixels when set, so the stored values are
 * pixels.
 */
package tellebex.common.imageloader.glide.options;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.Serializable;

public class Options implements Serializable {

    /**
     * Cross-fade duration in milliseconds; zero or below means no fade.
     */
    private int fadeTime;
    private int defaultImageResource;
    private int errorImageResource;
    private String errorUrl;
    /**
     * Uniform radius in pixels; a positive value wins over the four corner radii.
     */
    private int roundedRadius;
    private int roundedRadiusLeftTop;
    private int roundedRadiusRightTop;
    private int roundedRadiusLeftBottom;
    private int roundedRadiusRightBottom;
    private boolean circle;

    public Options setFadeTime(int fadeTime) {
        this.fadeTime = fadeTime;
        return this;
    }

    public int getFadeTime() {
        return fadeTime;
    }

    public Options setDefaultImageResource(int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
        return this;
    }

    public int getDefaultImageResource() {
        return defaultImageResource;
    }

    public int getErrorImageResource() {
        return errorImageResource;
    }

    public Options setErrorImageResource(int errorImageResource) {
        this.errorImageResource = errorImageResource;
        return this;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public Options setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
        return this;
    }

    public boolean isCircle() {
        return circle;
    }

    public Options setRoundedRadius(int roundedRadius) {
        this.roundedRadius = dip2px(roundedRadius);
        return this;
    }

    public Options setRoundedRadius(int roundedRadiusLeftTop, int roundedRadiusRightTop, int roundedRadiusRightBottom,
            int roundedRadiusLeftBottom) {
        // Arguments run clockwise from the top left, the order GranularRoundedCorners takes.
        this.roundedRadiusLeftTop = dip2px(roundedRadiusLeftTop);
        this.roundedRadiusRightTop = dip2px(roundedRadiusRightTop);
        this.roundedRadiusLeftBottom = dip2px(roundedRadiusLeftBottom);
        this.roundedRadiusRightBottom = dip2px(roundedRadiusRightBottom);
        return this;
    }

    /**
     * Rounds half up for positive input, for example at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
     * Density comes from the system display metrics rather than any particular context.
     */
    private static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public BitmapTransformation getBitmapTransformation() {
        if (roundedRadius > 0) {
            return new RoundedCorners(roundedRadius);
        } else if (roundedRadiusLeftBottom != 0 || roundedRadiusLeftTop != 0 || roundedRadiusRightBottom != 0 || roundedRadiusRightTop != 0) {
            return new GranularRoundedCorners(roundedRadiusLeftTop, roundedRadiusRightTop, roundedRadiusRightBottom, roundedRadiusLeftBottom);
        } else {
            // null tells the loader to add no shape transform.
            return null;
        }
    }

    public Options setCircle(boolean circle) {
        this.circle = circle;
        return this;
    }
}
