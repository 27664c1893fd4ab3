/*
 * Adapts an okhttp Callback to ICallbackImpl. Each instance takes a fresh id and announces it
 * through onRequest at once, then turns the outcome into onResult, onConsumed or onFailure. A
 * non-2xx status, unparseable JSON or an IOException while reading counts as a failure. Before
 * parsing, the caller's onResponse may take the raw body.
 */
package thirdparty.http.lib.callback;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import thirdparty.http.lib.core.util.ILog;
import thirdparty.http.lib.data.NetErrorCode;

/**
 * okhttp回调, 解析响应后交给ICallbackImpl分发
 * 创建时分配唯一的请求id并回调onRequest
 */
public class CallbackWrapper implements Callback
{
    /**
     * Shared by all wrappers. incrementAndGet makes ids start at 1 and stay distinct across
     * threads.
     */
    private static final AtomicInteger ID_CREATOR = new AtomicInteger();

    private int callId;
    private ICallbackImpl callback;

    public CallbackWrapper(ICallbackImpl callback)
    {
        this.callId = ID_CREATOR.incrementAndGet();
        this.callback = callback;
        // Created before the cache check and the network call, so onRequest comes first.
        callback.onRequest(callId);
    }

    public int getCallId()
    {
        return callId;
    }

    /**
     * 由缓存响应, 不再写入缓存
     */
    public void onCacheResponse(JSONObject json)
    {
        callback.onResult(callId, json, false);
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        ILog.httpLog("request " + callId + " failed: " + e);
        // A cancelled call also arrives here and is reported with its own code, not as a network
        // error.
        NetErrorCode error = call.isCanceled() ? NetErrorCode.REQUEST_CANCELED : NetErrorCode.NET_ERROR;
        callback.onFailure(callId, error.getCode(), error.getMsg());
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        try
        {
            // A non-2xx status fails with the http status code; the body is not read.
            if (!response.isSuccessful())
            {
                callback.onFailure(callId, response.code(), NetErrorCode.SERVER_ERROR.getMsg());
                return;
            }
            // Runs on the okhttp thread with the body unread. Returning true skips parsing, and
            // only the finish and end stages follow.
            if (callback.onResponse(callId, response.body()))
            {
                callback.onConsumed(callId);
                return;
            }
            JSONObject json;
            try
            {
                // string() reads the whole body into memory. An IOException here goes to the outer
                // catch.
                json = new JSONObject(response.body().string());
            }
            catch (JSONException e)
            {
                ILog.httpLog("request " + callId + " data error: " + e);
                callback.onFailure(callId, NetErrorCode.DATA_ERROR.getCode(), NetErrorCode.DATA_ERROR.getMsg());
                return;
            }
            // true marks the json as coming from the network, so it is offered to the cache,
            // unlike onCacheResponse.
            callback.onResult(callId, json, true);
        }
        catch (IOException e)
        {
            // Handled here, because okhttp only logs an exception thrown from onResponse.
            onFailure(call, e);
        }
        finally
        {
            // Closed on every path, including the early returns and a body handled by onResponse.
            response.close();
        }
    }
}
