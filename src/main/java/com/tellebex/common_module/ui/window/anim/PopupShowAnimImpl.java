/*
 * Plays a popup entrance: the view at index 0 slides up from below into place while the view at
 * index 1 fades in, then the end callback fires when both finish. Both indexes are read without a
 * length check, so callers pass two entries, either of which may be null.
 */
package com.tellebex.common_module.ui.window.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import tellebex.common.util_lib.device.DensityUtil;

/**
 * 弹窗的显示动画 即内容自底部上滑，同时背景渐显
 */
public class PopupShowAnimImpl implements AnimProducer {
    @Override
    public void startViewAnimators(final AnimCallBack animCallBack, View... views) {
        List<ObjectAnimator> animCollection = new ArrayList<>();

        if (views[0] != null) {
            // Starts offset by the measured height, or by the screen height when the view is still
            // unmeasured (height 0), and decelerates to 0.
            ObjectAnimator contentAnim = ObjectAnimator
                    .ofFloat(views[0], "translationY", views[0].getMeasuredHeight() == 0 ? DensityUtil.getScreenHeight() : views[0].getMeasuredHeight(), 0)
                    .setDuration(250);
            contentAnim.setInterpolator(new DecelerateInterpolator());
            animCollection.add(contentAnim);
        }

        if (views[1] != null) {
            // 显示透明遮罩
            ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(views[1], "alpha", 0.0f, 1.0f).setDuration(360);
            backgroundAnim.setInterpolator(new DecelerateInterpolator());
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
