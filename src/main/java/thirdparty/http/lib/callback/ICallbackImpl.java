/*
 * Sits between CallbackWrapper and the caller's IResponse and applies the intercept check and the
 * thread choice to each stage. Network JSON is written to the request's CacheHandle before
 * delivery. It is then turned into a Result, which NetConfiguration.interceptResult may swallow.
 * Every delivered stage except onRequest ends with onResponseEnd.
 */
package thirdparty.http.lib.callback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import thirdparty.http.lib.core.cache.CacheHandle;
import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.core.util.RunnablePost;
import thirdparty.http.lib.data.Result;

/**
 * 把一次请求的各阶段分发给IResponse
 * forceResponseOnMainThread()为true时在主线程回调(已在主线程则直接执行), 否则在当前线程回调
 * 被拦截的请求不再回调结果, 但仍回调onResponseEnd, 让包装类收尾(如结束刷新)
 */
public class ICallbackImpl
{
    private CacheHandle cacheHandle;
    private IResponse response;

    public ICallbackImpl(CacheHandle cacheHandle, IResponse response)
    {
        this.cacheHandle = cacheHandle;
        this.response = response;
    }

    /**
     * 请求开始
     */
    public void onRequest(final int id)
    {
        // isIntercept is checked inside the delivered task, so it sees the state at delivery time,
        // not at the call.
        deliver(() -> {
            if (!response.isIntercept(id))
            {
                response.onRequest(id);
            }
        });
    }

    /**
     * 原始body, 总是在网络线程回调
     *
     * @return true表示body已被处理
     */
    public boolean onResponse(int id, ResponseBody body)
    {
        // Not passed through deliver, because the body must be read on the network thread before
        // CallbackWrapper closes the response.
        return response.onResponse(id, body);
    }

    /**
     * body已被onResponse处理, 只回调结束
     */
    public void onConsumed(final int id)
    {
        deliver(() -> {
            if (!response.isIntercept(id))
            {
                response.onResponseFinish(id);
            }
            response.onResponseEnd(id);
        });
    }

    /**
     * 得到json响应
     *
     * @param fromNetwork true表示来自网络, 会写入缓存; false表示来自缓存
     */
    public void onResult(final int id, final JSONObject json, boolean fromNetwork)
    {
        // cacheHandle may be null. A result from the cache passes false, so it is never written
        // back.
        if (fromNetwork && cacheHandle != null)
        {
            // Written on the calling thread so a slow store does not block the main thread.
            cacheHandle.writeCache(json);
        }
        deliver(() -> {
            if (response.isIntercept(id))
            {
                response.onResponseEnd(id);
                return;
            }
            // The Result is built even when the global intercept then consumes it, because
            // interceptResult needs it.
            Result result = response.jsonToResult(id, json);
            // The global intercept may consume the result; finish and end are still called.
            if (!NetConfiguration.interceptResult(result))
            {
                response.onResponseSuccess(id, json);
            }
            response.onResponseFinish(id);
            response.onResponseEnd(id);
        });
    }

    /**
     * 请求失败
     */
    public void onFailure(final int id, final int code, final String msg)
    {
        deliver(() -> {
            if (response.isIntercept(id))
            {
                response.onResponseEnd(id);
                return;
            }
            response.onResponseFailure(id, code, msg);
            response.onResponseFinish(id);
            response.onResponseEnd(id);
        });
    }

    private void deliver(Runnable run)
    {
        if (response.forceResponseOnMainThread())
        {
            RunnablePost.post(run);
        }
        else
        {
            // Runs inline on the calling thread, which for network results and failures is
            // okhttp's callback thread.
            run.run();
        }
    }
}
