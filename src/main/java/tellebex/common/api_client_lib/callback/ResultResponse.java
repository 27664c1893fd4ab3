/*
 * Converts raw JSON into a Result through jsonToResult and routes it. A success goes to the
 * abstract JSONResp overload, and anything else becomes onResponseFailure with the Result's code
 * and message, which can show the toast from EmptyToastResponse.
 */
package tellebex.common.api_client_lib.callback;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

import tellebex.common.api_client_lib.json.JSONResp;

/**
 * 对Result结构的解析简单封装
 */
public abstract class ResultResponse extends EmptyToastResponse {


    @Override
    public final void onResponseSuccess(int id, JSONObject jsonObject) {
        // The superclass handling runs before the Result is built and split.
        super.onResponseSuccess(id, jsonObject);
        Result result = jsonToResult(id, jsonObject);
        if (result.isSuccess()) {
            onResponseSuccess(id, new JSONResp(result));
        } else {
            onResponseFailure(id, result.code(), result.msg());
        }
    }

    public abstract void onResponseSuccess(int id, JSONResp result);
}
