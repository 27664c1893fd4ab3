/*
 * Logger that writes each message to Android's debug log under one tag, but only when enabled at
 * construction.
 */
package thirdparty.http.lib.core.util;

import android.util.Log;

/**
 * 默认日志输出, 关闭时不打印
 */
public class DebugLogger implements ILog.Logger
{
    private static final String TAG = "http";

    private boolean enable;

    public DebugLogger(boolean enable)
    {
        this.enable = enable;
    }

    @Override
    public void log(String log)
    {
        if (enable)
        {
            // String.valueOf prints a null message as "null" instead of failing.
            Log.d(TAG, String.valueOf(log));
        }
    }
}
