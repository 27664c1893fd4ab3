/*
 * Builds a client around one ApiExecuteImpl, made from an interface class, an interface instance,
 * or a single POST or GET URL. It hands out InvokeCallback objects, one per parameter set, that
 * all share that executor, so requests made through one client run through the same executor
 * instance.
 */
package tellebex.common.api_client_lib.request;

import thirdparty.http.lib.core.ApiExecute;
import thirdparty.http.lib.core.ApiExecuteImpl;
import thirdparty.http.lib.core.ApiInterface;
import thirdparty.http.lib.core.GetApi;
import thirdparty.http.lib.core.PostApi;

import tellebex.common.api_client_lib.data.Params;

/**
 * 统一请求客户端
 */
public class InvokeClient {

    private ApiExecute apiExecute;

    public static InvokeClient with(Class<? extends ApiInterface> apiInterface) {
        return new InvokeClient(new ApiExecuteImpl(apiInterface));
    }

    public static InvokeClient with(ApiInterface apiInterface) {
        return new InvokeClient(new ApiExecuteImpl(apiInterface));
    }

    public static InvokeClient withPost(String url) {
        return with(new PostApi(url));
    }

    public static InvokeClient withGet(String url) {
        return with(new GetApi(url));
    }

    /**
     * Private so that instances come only from the with factories, each of which creates its own
     * executor.
     */
    private InvokeClient(ApiExecute apiExecute) {
        this.apiExecute = apiExecute;
    }

    /**
     * Each call returns a new callback; T is fixed by the caller's declared type and is not tied
     * to params or the executor here.
     */
    public <T> InvokeCallback<T> newInvoke(Params params) {
        return new InvokeCallback<T>(apiExecute, params);
    }

}
