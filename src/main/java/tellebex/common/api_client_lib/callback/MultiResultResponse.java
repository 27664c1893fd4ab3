/*
 * Callback contract for a request whose success delivers an array of JSONResp, with hooks around
 * the request's lifecycle and a converter from JSON to Result.
 */
package tellebex.common.api_client_lib.callback;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

import tellebex.common.api_client_lib.json.JSONResp;

public interface MultiResultResponse {

    boolean isIntercept();

    void onRequest();

    void onResponseFailure(int id, int code, String msg);

    void onResponseSuccess(JSONResp[] result);

    void onResponseFinish();

    Result jsonToResult(int id, JSONObject jsonObject);

}
