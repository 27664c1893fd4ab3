/*
 * Adjusts the Jzvd standard player when it is inflated from XML: the fullscreen button is hidden
 * and set to 15 dp wide, and the poster fits without cropping.
 */
package com.tellebex.common_module.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import tellebex.common.util_lib.device.DensityUtil;

public class CommonJzvdStd extends JzvdStd {

    /**
     * A player built in code keeps the stock button and poster scaling.
     */
    public CommonJzvdStd(Context context) {
        super(context);
    }

    public CommonJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenButton.setVisibility(INVISIBLE);
        fullscreenButton.getLayoutParams().width = DensityUtil.dip2px(15);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
