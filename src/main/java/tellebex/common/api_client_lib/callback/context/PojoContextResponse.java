/*
 * PojoResponse tied to an Activity through WeakContext. The request is intercepted once the
 * Activity is destroyed or finishing, and responses are forced onto the main thread. With
 * showLoading, a shared loading indicator is shown at request start and dismissed at finish.
 */
package tellebex.common.api_client_lib.callback.context;

import android.app.Activity;
import android.content.Context;

import tellebex.common.api_client_lib.callback.PojoResponse;
import tellebex.common.api_client_lib.loading.RequestLoadingManager;

/**
 * support context and loading
 */

public abstract class PojoContextResponse<T> extends PojoResponse<T> {

    private WeakContext context;
    private boolean showLoading;


    /**
     * @param keys 需要去resolve nodeKey的路径
     */
    public PojoContextResponse(Context context, boolean showLoading, String... keys) {
        super(keys);
        // Only an Activity is kept; any other Context leaves context null, so there is no
        // interception and no loading indicator.
        if (context instanceof Activity) {
            this.context = new WeakContext((Activity) context);
        }
        this.showLoading = showLoading;

    }

    @Override
    public boolean isIntercept(int requestId) {
        return context != null && context.isDestroy();
    }

    @Override
    public void onRequest(int requestId) {
        // The base start handling runs before the loading indicator appears.
        super.onRequest(requestId);
        if (showLoading && context != null) {
            RequestLoadingManager.showLoading(context.getActivity());
        }
    }

    @Override
    public void onResponseFinish(int requestId) {
        // The base finish handling runs first, and the indicator is left alone once the Activity
        // is destroyed or finishing.
        super.onResponseFinish(requestId);
        if (showLoading && context != null && !context.isDestroy()) {
            RequestLoadingManager.dismissLoading();
        }
    }

    /**
     * Forcing main-thread delivery keeps the loading dialog calls and any toasts on the UI thread.
     */
    @Override
    public boolean forceResponseOnMainThread() {
        return true;
    }
}
