/*
 * Counterpart of the platform progress client for the Tencent X5 WebView. It turns X5 load
 * progress into a smoothed ProgressBar value plus a timed creep. The first progress event of a
 * load makes the bar visible and posts `runnable` on a main-looper Handler. The runnable advances
 * the value to 80, polls until callbacks bring it to 100, fades the bar out and resets the state
 * to -1. clear() removes all pending callbacks and the bar reference.
 */
package com.tellebex.common_module.ui.web.x5;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/** X5 WebView */
public class X5ProgressWebChromeClient extends WebChromeClient{

    private WeakReference<ProgressBar> progressbarRef;
    /**
     * -1 marks no active load run; otherwise it holds the 0 to 100 value last put on the bar.
     */
    private int currProgress = -1;
    private Handler mHandler;
    public X5ProgressWebChromeClient(ProgressBar progressBar){
        progressbarRef = new WeakReference<>(progressBar);
    }

    /**
     * Rebuilt on demand because clear() discards it.
     */
    private Handler getHandler(){
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = progressbarRef.get();
        if (progressBar == null)
            return;
        if(currProgress < 0){
            currProgress = 0;
            progressBar.setVisibility(View.VISIBLE);
            getHandler().postDelayed(runnable, 200);
        }
        // Moves the value toward 100 by the fraction newProgress of the remaining gap. For
        // example, currProgress 60 and newProgress 40 give 100 - (int)(40 * 0.6) = 76, and 100
        // always yields 100.
        currProgress = 100 - (int)((100 - currProgress) * (1.0 - (double)newProgress/100));
        progressBar.setProgress(currProgress);
        super.onProgressChanged(view, newProgress);
    }

    public void clear(){
        ProgressBar progressBar = progressbarRef.get();
        if (progressBar != null){
            progressBar.clearAnimation();
        }
        progressbarRef.clear();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ProgressBar progressBar = progressbarRef.get();
            if (progressBar == null)
                return;
            // Creep phase: step one per tick, 40 ms apart under 20 and then currProgress*2 ms, so
            // at 70 the wait is 140 ms.
            if(currProgress < 80){
                progressBar.setProgress(currProgress);
                currProgress++;
                getHandler().postDelayed(this, currProgress < 20 ? 40 : (currProgress*2));
            }else {
                // From 80 up the runnable only waits in 10 ms polls. The fade begins once a
                // progress callback has set exactly 100.
                if(currProgress == 100){
                    AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                    anim.setDuration(250);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ProgressBar progressBar = progressbarRef.get();
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            // Resetting to -1 lets the next load's first callback restart the
                            // display and the runnable.
                            currProgress = -1;

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    progressBar.startAnimation(anim);
                }else {
                    getHandler().postDelayed(this, 10);
                }
            }
        }
    };

}
