package thirdparty.http.lib.callback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

/**
 * 请求回调, id为execute返回的请求id
 * 顺序: isIntercept -> onRequest, 响应时 onResponse -> onResponseSuccess/onResponseFailure
 * -> onResponseFinish -> onResponseEnd
 */
public interface IResponse
{
    /**
     * true表示不再回调(在onRequest和结果回调之前判断)
     */
    boolean isIntercept(int id);

    /**
     * Comes from the CallbackWrapper constructor, so it fires before the cache check, also for
     * cache hits.
     */
    void onRequest(int id);

    /**
     * 在网络线程回调原始body
     *
     * @return true表示已自行处理body, 不再解析json
     */
    boolean onResponse(int id, ResponseBody body);

    /**
     * 返回内容为json对象时回调, 不判断业务code
     */
    void onResponseSuccess(int id, JSONObject json);

    /**
     * code is an http status or a NetErrorCode code.
     */
    void onResponseFailure(int id, int code, String msg);

    /**
     * Also called when the body was consumed in onResponse or the global intercept took the
     * result.
     */
    void onResponseFinish(int id);

    /**
     * 最后一个回调, 供包装类收尾; 被拦截时也会回调
     */
    void onResponseEnd(int id);

    /**
     * Called on the delivery thread; the Result goes to the global intercept before
     * onResponseSuccess.
     */
    Result jsonToResult(int id, JSONObject json);

    /**
     * true表示除onResponse外的回调都在主线程执行
     */
    boolean forceResponseOnMainThread();
}
