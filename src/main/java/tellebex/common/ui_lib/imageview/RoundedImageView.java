/*
 * Draws the image content clipped to a rounded rectangle that spans the whole view.
 * setCornerRadius stores the radius in pixels and triggers a redraw, and a radius of zero or less
 * draws with no clip at all.
 */
package tellebex.common.ui_lib.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片，图片内容按圆角裁剪
 */
public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius;
    /**
     * Reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param radius 圆角半径(px)，0 表示不裁剪
     */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The clip covers the whole view; the background is drawn before onDraw and is not
        // clipped.
        rect.set(0, 0, getWidth(), getHeight());
        // addRoundRect appends to the path, so the path is reset on each draw; otherwise shapes
        // from earlier view sizes would stay in the clip.
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The save count is restored after drawing, so the clip does not carry over to later
        // drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
