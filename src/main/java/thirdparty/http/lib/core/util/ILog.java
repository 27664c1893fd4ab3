/*
 * Sends network log messages to a replaceable static Logger. setLogger ignores null and keeps the
 * current logger.
 */
package thirdparty.http.lib.core.util;

/**
 * 功能: 网路日志打印
 */
public class ILog
{
    private static Logger logger = new DebugLogger(true);

    public static void httpLog(String msg)
    {
        logger.log(msg);
    }

    public static void setLogger(Logger logger)
    {
        if (logger != null)
        {
            ILog.logger = logger;
        }
    }

    public interface Logger
    {
        void log(String log);
    }
}
