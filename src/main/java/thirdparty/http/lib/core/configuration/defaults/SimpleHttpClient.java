/*
 * Builds one OkHttpClient per instance, with connect, read and write timeouts in seconds that
 * default to 30 each. RequestHandle creates one of these whenever it is given no client.
 */
package thirdparty.http.lib.core.configuration.defaults;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 默认配置的OkHttpClient
 */
public class SimpleHttpClient
{
    private OkHttpClient okHttpClient;

    {
        // The instance initializer runs before any subclass constructor body but calls the
        // overridable timeout methods, so overrides must not rely on subclass fields set in a
        // constructor.
        okHttpClient = create(connectTimeout(), readTime(), writeTime());
    }

    public OkHttpClient get()
    {
        return okHttpClient;
    }

    private OkHttpClient create(long connect, long read, long write)
    {
        return new OkHttpClient.Builder()
                //连接超时时间
                .connectTimeout(connect, TimeUnit.SECONDS)
                //服务器处理请求的时间
                .readTimeout(read, TimeUnit.SECONDS)
                //写入数据超时
                .writeTimeout(write, TimeUnit.SECONDS)
                .build();
    }

    /*
     * 请根据实际需求覆盖方法以定制超时时间
     */
    public long connectTimeout()
    {
        return 30;
    }

    public long readTime()
    {
        return 30;
    }

    public long writeTime()
    {
        return 30;
    }
}
