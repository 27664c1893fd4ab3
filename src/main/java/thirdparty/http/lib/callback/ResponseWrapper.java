/*
 * A decorator over another IResponse that forwards each of its nine methods unchanged. A subclass
 * overrides one stage, adds its own work and calls super to keep the wrapped behaviour. A null
 * target becomes an EmptyResponse, so forwarding never needs a null check.
 */
package thirdparty.http.lib.callback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

/**
 * 包装一个IResponse, 所有回调转发给被包装者, 子类覆盖后调用super即可
 */
public class ResponseWrapper implements IResponse
{
    /**
     * Never null after construction.
     */
    private IResponse response;

    /**
     * @param response 为null时按EmptyResponse处理
     */
    public ResponseWrapper(IResponse response)
    {
        this.response = response == null ? new EmptyResponse() : response;
    }

    @Override
    public boolean isIntercept(int id)
    {
        return response.isIntercept(id);
    }

    @Override
    public void onRequest(int id)
    {
        response.onRequest(id);
    }

    @Override
    public boolean onResponse(int id, ResponseBody body)
    {
        // Forwarded on the network thread. The wrapped callback's answer decides whether JSON
        // parsing is skipped.
        return response.onResponse(id, body);
    }

    @Override
    public void onResponseSuccess(int id, JSONObject json)
    {
        response.onResponseSuccess(id, json);
    }

    @Override
    public void onResponseFailure(int id, int code, String msg)
    {
        response.onResponseFailure(id, code, msg);
    }

    @Override
    public void onResponseFinish(int id)
    {
        response.onResponseFinish(id);
    }

    @Override
    public void onResponseEnd(int id)
    {
        response.onResponseEnd(id);
    }

    @Override
    public Result jsonToResult(int id, JSONObject json)
    {
        return response.jsonToResult(id, json);
    }

    @Override
    public boolean forceResponseOnMainThread()
    {
        // The wrapped callback also decides the delivery thread for every stage.
        return response.forceResponseOnMainThread();
    }
}
