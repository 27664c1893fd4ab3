/*
 * Fades each non-null view passed in from opaque to transparent, all together over 250 ms with an
 * ease-in-out curve, then calls the end callback when the set finishes. With no usable view the
 * callback runs at once, so callers still get their end signal without any animation.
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

/**
 * 弹窗的消失动画
 */
public class DialogDismissAnimImpl implements AnimProducer {

    @Override
    public void startViewAnimators(final AnimCallBack animCallBack, View... views) {
        List<ObjectAnimator> animCollection = new ArrayList<>();

        for (int i = 0; i < views.length; i++) {
            // Null entries are skipped, so callers may pass optional views by position.
            if (views[i] == null) {
                continue;
            }
            ObjectAnimator backgroundAnim = ObjectAnimator.ofFloat(views[i], "alpha", 1.0f, 0.0f).setDuration(250);
            backgroundAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            animCollection.add(backgroundAnim);
        }

        ObjectAnimator[] result = animCollection.toArray(new ObjectAnimator[animCollection.size()]);

        // Nothing to animate: report the end synchronously instead of starting an empty set.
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
