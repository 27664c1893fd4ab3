/*
 * Swaps one response handler for another before InvokeCallback runs a request.
 */
package tellebex.common.api_client_lib.request;

import thirdparty.http.lib.callback.IResponse;

public interface ResponseApply {
    IResponse apply(IResponse  response);
}
