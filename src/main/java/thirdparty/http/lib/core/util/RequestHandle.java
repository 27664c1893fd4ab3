/*
 * Builds and runs OkHttp GET and POST calls for the Api classes. Each public method substitutes a
 * SimpleHttpClient when no client is given. On the main thread it offers the request to the cache
 * and otherwise enqueues it asynchronously. On any other thread it delegates to a private
 * synchronous variant, which feeds the response or IOException to the same kind of callback. The
 * CallbackWrapper's call id is returned on every path.
 */
package thirdparty.http.lib.core.util;

import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import thirdparty.http.lib.callback.CallbackWrapper;
import thirdparty.http.lib.callback.ICallbackImpl;
import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.cache.CacheAdapter;
import thirdparty.http.lib.core.cache.CacheHandle;
import thirdparty.http.lib.core.configuration.defaults.SimpleHttpClient;
import thirdparty.http.lib.params.IParams;

/**
 * 请求字符串处理类
 */
public class RequestHandle
{
    /**
     * get请求的实现类，主线程中异步执行，其他线程中同步执行
     * @param httpClient
     * @param baseUrl
     * @param params
     */
    public static int getURL(OkHttpClient httpClient, String baseUrl, IParams params,
                             RequestBuilderFilter requestBuilderFilter
            , CacheAdapter cacheAdapter, IResponse response)
    {
        //避免没有加入httpClient就进行的请求，用简单的httpclient进行网络访问
        if (httpClient == null)
        {
            // A fresh SimpleHttpClient is built on each such call, with its default 30-second
            // timeouts.
            httpClient = new SimpleHttpClient().get();
        }
        // Comparing loopers tells whether the caller is on the main thread, where a blocking
        // execute would stall the UI, so only that branch uses enqueue.
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            String url = baseUrl + (params == null ? "" : ("?" + params.buildGetUrl()));
            ILog.httpLog(url);
            // CacheHandle receives the URL without the query string, together with the params.
            CacheHandle cacheHandle = new CacheHandle(cacheAdapter, baseUrl, params);
            CallbackWrapper callback = new CallbackWrapper(new ICallbackImpl(cacheHandle, response));
            // When judgeCache returns true, no network call is made and the call id is returned at
            // once.
            if (cacheHandle.judgeCache(callback))
            {
                return callback.getCallId();
            }
            Request.Builder requestBuilder = new Request.Builder().url(url);
            // The filter runs after the URL is set and before build, so it can still adjust the
            // builder for these params.
            if (requestBuilderFilter != null)
                requestBuilderFilter.filter(requestBuilder, params);
            Request request = requestBuilder.build();
            Call call = httpClient.newCall(request);
            // enqueue returns immediately and the callback runs later on OkHttp's dispatcher
            // thread, so the id is returned before any result arrives.
            call.enqueue(callback);
            return callback.getCallId();
        }
        else
        {
            return getSyncURL(httpClient, baseUrl, params, requestBuilderFilter, cacheAdapter, response);
        }
    }

    /**
     * get请求的同步实现
     * @param httpClient
     * @param baseUrl
     * @param params
     */
    private static int getSyncURL(OkHttpClient httpClient, String baseUrl, IParams params,
                                  RequestBuilderFilter requestBuilderFilter
            , CacheAdapter cacheAdapter, IResponse response)
    {
        // The URL, logging and cache steps match the main-thread branch of getURL.
        String url = baseUrl + (params == null ? "" : ("?" + params.buildGetUrl()));
        ILog.httpLog(url);
        CacheHandle cacheHandle = new CacheHandle(cacheAdapter, baseUrl, params);
        CallbackWrapper callback = new CallbackWrapper(new ICallbackImpl(cacheHandle, response));
        if (cacheHandle.judgeCache(callback))
        {
            return callback.getCallId();
        }
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (requestBuilderFilter != null)
            requestBuilderFilter.filter(requestBuilder, params);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        try
        {
            // execute blocks this thread until the call completes, and the callback then runs here
            // on the calling thread.
            Response resp = call.execute();
            callback.onResponse(call, resp);
        }
        catch (IOException e)
        {
            // Only IOException is caught; it reaches the same callback method an async failure
            // would.
            callback.onFailure(call, e);
        }

        // Unlike the async path, this id is returned only after the callback has run.
        return callback.getCallId();
    }

    /**
     * post的执行实现，主线程中异步执行，其他线程中同步执行
     * @param httpClient
     * @param url
     * @param params
     */
    public static int postURL(OkHttpClient httpClient, String url, IParams params,
                              RequestBuilderFilter requestBuilderFilter
            , CacheAdapter cacheAdapter, IResponse response)
    {
        //避免没有加入httpClient就进行的请求，用简单的httpclient进行网络访问
        if (httpClient == null)
        {
            httpClient = new SimpleHttpClient().get();
        }
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            // params must be non-null on both POST paths, because buildGetUrl and buildPostBody
            // are called on it directly. The logged query form is for reading only; the request is
            // built from buildPostBody.
            ILog.httpLog(url + "?" + params.buildGetUrl());
            CacheHandle cacheHandle = new CacheHandle(cacheAdapter, url, params);
            CallbackWrapper callback = new CallbackWrapper(new ICallbackImpl(cacheHandle, response));
            if (cacheHandle.judgeCache(callback))
            {
                return callback.getCallId();
            }
            // buildPostBody supplies the starting Request.Builder, and the URL is set on it
            // afterwards.
            Request.Builder requestBuilder = params.buildPostBody().url(url);
            if (requestBuilderFilter != null)
                requestBuilderFilter.filter(requestBuilder, params);
            Request request = requestBuilder.build();
            Call call = httpClient.newCall(request);
            call.enqueue(callback);
            return callback.getCallId();
        }
        else
        {
            return postSyncURL(httpClient, url, params, requestBuilderFilter, cacheAdapter, response);
        }
    }

    /**
     * post的同步执行实现
     * @param httpClient
     * @param url
     * @param params
     */
    private static int postSyncURL(OkHttpClient httpClient, String url, IParams params,
                                   RequestBuilderFilter requestBuilderFilter
            , CacheAdapter cacheAdapter, IResponse response)
    {
        // Mirrors postURL's main-thread branch up to creating the call, then executes it
        // synchronously as getSyncURL does.
        ILog.httpLog(url + "?" + params.buildGetUrl());
        CacheHandle cacheHandle = new CacheHandle(cacheAdapter, url, params);
        CallbackWrapper callback = new CallbackWrapper(new ICallbackImpl(cacheHandle, response));
        if (cacheHandle.judgeCache(callback))
        {
            return callback.getCallId();
        }
        Request.Builder requestBuilder = params.buildPostBody().url(url);
        if (requestBuilderFilter != null)
            requestBuilderFilter.filter(requestBuilder, params);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        try
        {
            Response resp = call.execute();
            callback.onResponse(call, resp);
        }
        catch (IOException e)
        {
            callback.onFailure(call, e);
        }
        return callback.getCallId();
    }
}
