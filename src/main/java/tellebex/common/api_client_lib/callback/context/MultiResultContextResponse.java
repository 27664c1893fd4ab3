/*
 * Multi-result callback tied to an Activity through a weak reference. Requests are intercepted
 * once that Activity is destroyed or finishing. When showLoading is set, a shared loading
 * indicator is shown at request start and dismissed at finish. Every failure toasts its message.
 */
package tellebex.common.api_client_lib.callback.context;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import thirdparty.http.lib.data.Result;

import tellebex.common.api_client_lib.callback.MultiResultResponse;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;
import tellebex.common.util_lib.ToastUtil;

public abstract class MultiResultContextResponse implements MultiResultResponse {

    private WeakContext context;
    private boolean showLoading;

    /**
     * A Context that is not an Activity leaves context null, which turns off both interception and
     * the loading indicator.
     */
    public MultiResultContextResponse(Context context, boolean showLoading) {
        if (context instanceof Activity) {
            this.context = new WeakContext((Activity) context);
        }
        this.showLoading = showLoading;
    }

    @Override
    public boolean isIntercept() {
        return context != null && context.isDestroy();
    }

    @Override
    public void onRequest() {
        if (showLoading && context != null) {
            // getActivity returns null if the Activity died after construction, and that null is
            // passed to RequestLoadingManager unchanged.
            RequestLoadingManager.showLoading(context.getActivity());
        }
    }

    @Override
    public void onResponseFinish() {
        // Dismissal is skipped once the Activity is destroyed or finishing.
        if (showLoading && context != null && !context.isDestroy()) {
            RequestLoadingManager.dismissLoading();
        }
    }

    @Override
    public void onResponseFailure(int requestId, int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public Result jsonToResult(int requestId, JSONObject result) {
        return null;
    }

}
