/*
 * Plays a popup exit: the view at index 0 slides down and fades out while the view at index 1
 * fades out, all for 250 ms with an ease-in-out curve. The end callback fires when the set
 * finishes, or immediately when neither view is present.
 */
package com.tellebex.common_module.ui.window.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 弹窗的消失动画
 */
public class PopupDismissAnimImpl implements AnimProducer {

    @Override
    public void startViewAnimators(final AnimCallBack animCallBack, View... views) {
        List<ObjectAnimator> animCollection = new ArrayList<>();

        if (views.length > 0 && views[0] != null) {
            // The slide distance is the content's measured height, e.g. a 600 px panel ends at
            // translationY 600; a height of 0, as before measuring, falls back to the screen
            // height so the panel still leaves the screen.
            ObjectAnimator contentAnim = ObjectAnimator
                    .ofFloat(views[0], "translationY", 0, views[0].getMeasuredHeight() == 0 ? DensityUtil.getScreenHeight() : views[0].getMeasuredHeight())
                    .setDuration(250);
            contentAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            animCollection.add(contentAnim);

            // The content also fades to transparent while it slides.
            ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(views[0], "alpha", 1.0f, 0.0f).setDuration(250);
            backgroundAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            animCollection.add(backgroundAnim);
        }

        // Shares the 250 ms duration, so slide and fades end together.
        if (views.length > 1 && views[1] != null) {
            // 淡出背景阴影
            ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(views[1], "alpha", 1.0f, 0.0f).setDuration(250);
            backgroundAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            animCollection.add(backgroundAnim);
        }

        ObjectAnimator[] result = animCollection.toArray(new ObjectAnimator[animCollection.size()]);

        if (result.length == 0) {
            if (animCallBack != null) {
                animCallBack.onEnd();
            }
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(result);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (animCallBack != null) {
                    animCallBack.onEnd();
                }
            }
        });

        animatorSet.start();
    }
}
