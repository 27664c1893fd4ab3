/*
 * Runs a Runnable on the main looper or on a given looper. It runs the Runnable inline when the
 * caller is already on that looper and there is no delay. Otherwise it posts through a new
 * Handler.
 */
package thirdparty.http.lib.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 功能: 将Runnable放到指定线程中运行
 */
public class RunnablePost
{
    /**
     * 放到主线程中运行
     * @param run
     */
    public static void post(Runnable run)
    {
        postOn(run, Looper.getMainLooper());
    }

    /**
     * 放到主线程中运行
     * @param run
     */
    public static void post(Runnable run, long delay)
    {
        postOn(run, Looper.getMainLooper(), delay);
    }

    /**
     * 放到指定线程中运行
     * @param run
     */
    public static void postOn(Runnable run, Looper looper)
    {
        postOn(run, looper, 0);
    }

    /**
     * 放到指定线程中运行
     * @param run
     */
    public static void postOn(Runnable run, Looper looper, long delay)
    {
        // A null looper falls back to the calling thread's own looper.
        if (looper == null)
            looper = Looper.myLooper();
        // Running inline skips the queue hop, e.g. post(run) called from the main thread finishes
        // run before returning.
        if (Looper.myLooper() == looper && delay <= 0)
        {
            run.run();
        }
        else
        {
            Handler h = new Handler(looper);
            // Negative delays are clamped, e.g. -5 posts with a delay of 0.
            h.postDelayed(run, Math.max(0, delay));
        }
    }
}
