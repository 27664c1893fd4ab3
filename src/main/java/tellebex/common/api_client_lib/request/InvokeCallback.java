/*
 * Pairs an executor with one parameter set so the request can run later, and lets an optional
 * ResponseApply, set before execute, swap the response handler first.
 */
package tellebex.common.api_client_lib.request;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.core.ApiExecute;

import tellebex.common.api_client_lib.data.Params;

/**
 * 请求回调
 */
public final class InvokeCallback<T> {

    private Params params;
    private ApiExecute apiExecute;
    private ResponseApply responseApply;

    public InvokeCallback(ApiExecute apiExecute, Params params) {
        this.apiExecute = apiExecute;
        this.params = params;
    }

    public InvokeCallback<T> setResponseApply(ResponseApply responseApply) {
        this.responseApply = responseApply;
        return this;
    }

    public int execute(IResponse response) {
        // Without a ResponseApply the caller's handler passes through unchanged, and the
        // executor's int result is returned as is.
        return apiExecute.execute(params, responseApply == null ? response : responseApply.apply(response));
    }

}
