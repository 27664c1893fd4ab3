/*
 * Plays a dialog entrance: the view at index 0 scales up from half size while the view at index 1
 * fades in, both started together. The end callback fires when the set finishes, or immediately
 * when neither view is present.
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

/**
 * 弹窗的显示动画 即内容放大显示，同时背景阴影渐显
 */
public class DialogShowAnimImpl implements AnimProducer {
    @Override
    public void startViewAnimators(final AnimCallBack animCallBack, View... views) {
        List<ObjectAnimator> animCollection = new ArrayList<>();

        // Length checks let callers pass zero, one or two views; a missing entry just drops its
        // animation.
        if (views.length > 0 && views[0] != null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(views[0], "scaleX", 0.5f, 1.0f).setDuration(180);
            animCollection.add(scaleX);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(views[0], "scaleY", 0.5f, 1.0f).setDuration(180);
            animCollection.add(scaleY);
        }

        if (views.length > 1 && views[1] != null) {
            // The fade runs 360 ms, twice the 180 ms scale, so the set and its callback end after
            // the fade.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(views[1], "alpha", 0.0f, 1.0f).setDuration(360);
            animCollection.add(alpha);
        }

        ObjectAnimator[] result = animCollection.toArray(new ObjectAnimator[animCollection.size()]);

        if (result.length == 0) {
            if(animCallBack != null){
                animCallBack.onEnd();
            }
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(result);
        // Set on the AnimatorSet, the interpolator is applied to every child, so scale and fade
        // both decelerate.
        animatorSet.setInterpolator(new DecelerateInterpolator());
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
