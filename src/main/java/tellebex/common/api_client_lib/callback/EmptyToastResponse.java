/*
 * Response callback that toasts the failure message unless noToast was called or the failure code
 * is a canceled request.
 */
package tellebex.common.api_client_lib.callback;

import thirdparty.http.lib.callback.EmptyResponse;
import thirdparty.http.lib.data.NetErrorCode;

import tellebex.common.util_lib.ToastUtil;

public class EmptyToastResponse extends EmptyResponse {

    private boolean showToast = true;

    /**
     * Returns this, so it can be chained right after construction.
     */
    public EmptyToastResponse noToast() {
        this.showToast = false;
        return this;
    }

    @Override
    public void onResponseFailure(int id, int code, String msg) {
        super.onResponseFailure(id, code, msg);
        if (showToast && code != NetErrorCode.REQUEST_CANCELED.getCode()) {
            ToastUtil.showToast(msg);
        }
    }
}
