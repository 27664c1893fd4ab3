/*
 * ResultResponse tied to an Activity through WeakContext. Callbacks are intercepted once the
 * Activity is destroyed or finishing, and responses arrive on the main thread. With showLoading, a
 * shared loading indicator spans the request from start to finish.
 */
package tellebex.common.api_client_lib.callback.context;

import android.app.Activity;
import android.content.Context;

import tellebex.common.api_client_lib.callback.ResultResponse;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;

/**
 * support context and loading
 */

public abstract class ResultContextResponse extends ResultResponse {

    private WeakContext context;
    private boolean showLoading;


    /**
     * Only an Activity Context is kept, and weakly; for any other Context, interception and
     * loading are both disabled.
     */
    public ResultContextResponse(Context context, boolean showLoading) {
        if (context instanceof Activity) {
            this.context = new WeakContext((Activity) context);
        }
        this.showLoading = showLoading;
    }

    @Override
    public boolean isIntercept(int requestId) {
        return context != null && context.isDestroy();
    }

    /**
     * The superclass start hook runs first, then the indicator is shown if requested.
     */
    @Override
    public void onRequest(int requestId) {
        super.onRequest(requestId);
        if (showLoading && context != null) {
            RequestLoadingManager.showLoading(context.getActivity());
        }
    }

    @Override
    public void onResponseFinish(int requestId) {
        super.onResponseFinish(requestId);
        if (showLoading && context != null && !context.isDestroy()) {
            RequestLoadingManager.dismissLoading();
        }
    }

    /**
     * Always true, so success and failure callbacks run on the main thread.
     */
    @Override
    public boolean forceResponseOnMainThread() {
        return true;
    }
}
