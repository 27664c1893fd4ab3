/*
 * A no-op IResponse meant for subclassing. It intercepts nothing, leaves the raw body to JSON
 * parsing, ignores each stage, builds results through NetConfiguration and asks for main-thread
 * delivery.
 */
package thirdparty.http.lib.callback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import thirdparty.http.lib.core.configuration.NetConfiguration;
import thirdparty.http.lib.data.Result;

/**
 * 空实现, 按需覆盖
 */
public class EmptyResponse implements IResponse
{
    @Override
    public boolean isIntercept(int id)
    {
        // false lets every callback through.
        return false;
    }

    @Override
    public void onRequest(int id)
    {
    }

    @Override
    public boolean onResponse(int id, ResponseBody body)
    {
        // false leaves the body unconsumed, so CallbackWrapper goes on to parse it as JSON.
        return false;
    }

    @Override
    public void onResponseSuccess(int id, JSONObject json)
    {
    }

    @Override
    public void onResponseFailure(int id, int code, String msg)
    {
    }

    @Override
    public void onResponseFinish(int id)
    {
    }

    @Override
    public void onResponseEnd(int id)
    {
    }

    /**
     * 默认用NetConfiguration配置的resultBuilder解析
     */
    @Override
    public Result jsonToResult(int id, JSONObject json)
    {
        return NetConfiguration.buildResult(json);
    }

    @Override
    public boolean forceResponseOnMainThread()
    {
        // Callers update views in their callbacks, so results go to the main thread by default.
        return true;
    }
}
