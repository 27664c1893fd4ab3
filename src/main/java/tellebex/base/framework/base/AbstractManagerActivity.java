/*
 * Tracks the dialogs, popup windows, service connections and broadcast receivers that a subclass
 * registers through it, so the back key and teardown can act on them. A back press dismisses one
 * showing dialog or popup before default handling runs. Teardown runs once, from whichever comes
 * first: onPause while finishing, or onDestroy. It dismisses windows, unbinds services,
 * unregisters receivers and then calls the willDestroy hook. Each list is created on its first add
 * and set back to null by teardown.
 */
package tellebex.base.framework.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import tellebex.base.framework.collector.DialogCollector;
import tellebex.base.framework.collector.PopupCollector;

/**
 * Activity基类
 */
public abstract class AbstractManagerActivity extends AbstractSupportActivity implements DialogCollector, PopupCollector {
    /**
     * Each of these lists stays null until its first add and is set to null again by clearData.
     */
    private List<Dialog> dialogList;
    private List<PopupWindow> popupWindowList;
    private List<ServiceConnection> connectionList;
    private List<BroadcastReceiver> mReceiverList;
    /**
     * Set on the first clearData call so teardown runs only once, although both onPause and
     * onDestroy call it.
     */
    private boolean clearFlag;

    public AbstractManagerActivity() {
        this.dialogList = null;
        this.popupWindowList = null;
        this.connectionList = null;
        this.mReceiverList = null;
        this.clearFlag = false;
    }

    /**
     * Binds with BIND_AUTO_CREATE and records the connection so clearData can unbind it later.
     */
    public void bindService(Class<?> cls, ServiceConnection serviceConnection) {
        bindService(new Intent(this, cls), serviceConnection, BIND_AUTO_CREATE);
        if (this.connectionList == null) {
            this.connectionList = new ArrayList<>();
        }
        this.connectionList.add(serviceConnection);
    }

    /**
     * Registers a wrapper rather than the caller's receiver, so clearData unregisters the wrapper;
     * with no actions the filter matches nothing.
     */
    public void registerReceiver(final BroadcastReceiver receiver, String... actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String str : actions) {
            intentFilter.addAction(str);
        }
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            public void onReceive(final Context context, final Intent intent) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Checked inside the posted runnable because the activity may start
                        // finishing between the broadcast arriving and the runnable running.
                        if (!isDestroyed() && !isFinishing()) {
                            if (receiver != null) {
                                receiver.onReceive(context, intent);
                            }
                        }
                    }
                });
            }
        };
        registerReceiver(mReceiver, intentFilter);
        if (this.mReceiverList == null) {
            this.mReceiverList = new ArrayList<>();
        }
        this.mReceiverList.add(mReceiver);
    }

    public void addDialog(Dialog dialog) {
        if (this.dialogList == null) {
            this.dialogList = new ArrayList<>();
        }
        // A duplicate add is ignored, so each dialog appears once and is dismissed at most once
        // during teardown.
        if (!this.dialogList.contains(dialog)) {
            this.dialogList.add(dialog);
        }
    }

    public void removeDialog(Dialog dialog) {
        if (this.dialogList != null && this.dialogList.contains(dialog)) {
            this.dialogList.remove(dialog);
        }
    }

    public void addPopupWindow(PopupWindow popupWindow) {
        if (this.popupWindowList == null) {
            this.popupWindowList = new ArrayList<>();
        }
        if (!this.popupWindowList.contains(popupWindow)) {
            this.popupWindowList.add(popupWindow);
        }
    }

    public void removePopupWindow(PopupWindow popupWindow) {
        if (this.popupWindowList != null && this.popupWindowList.contains(popupWindow)) {
            this.popupWindowList.remove(popupWindow);
        }
    }

    /**
     * Default back handling runs only when interceptBack dismissed nothing.
     */
    public void onBackPressed() {
        if (!interceptBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Called last in clearData, after every tracked window, connection and receiver has been
     * released.
     */
    protected abstract void willDestroy();

    /**
     * Scans from the end, so the most recently added showing window closes first, and dialogs go
     * before popups. Example: with dialogs [A showing, B hidden, C showing], one press dismisses C
     * and returns true, and the next press dismisses A.
     */
    public boolean interceptBack() {
        if (this.dialogList != null && this.dialogList.size() > 0) {
            for (int i = this.dialogList.size() - 1; i >= 0; i--) {
                Dialog dialog = this.dialogList.get(i);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return true;
                }
            }
        }
        if (this.popupWindowList != null && this.popupWindowList.size() > 0) {
            for (int i = this.popupWindowList.size() - 1; i >= 0; i--) {
                PopupWindow popupWindow = this.popupWindowList.get(i);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
            }
        }
        return false;
    }

    private void clearData() {
        if (!this.clearFlag) {
            this.clearFlag = true;
            // Takes from the head until the list is empty, dismissing only the dialogs still
            // showing.
            while (this.dialogList != null && this.dialogList.size() > 0) {
                Dialog dialog = this.dialogList.remove(0);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            this.dialogList = null;
            while (this.popupWindowList != null && this.popupWindowList.size() > 0) {
                PopupWindow popupWindow = this.popupWindowList.remove(0);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
            this.popupWindowList = null;
            if (this.connectionList != null && this.connectionList.size() > 0) {
                for (ServiceConnection connection : this.connectionList) {
                    // Calls the Context implementation directly.
                    super.unbindService(connection);
                }
                this.connectionList.clear();
            }
            this.connectionList = null;
            if (this.mReceiverList != null && this.mReceiverList.size() > 0) {
                for (BroadcastReceiver receiver : this.mReceiverList) {
                    unregisterReceiver(receiver);
                }
                this.mReceiverList.clear();
            }
            this.mReceiverList = null;
            willDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, resources are released here, earlier than onDestroy.
        if (isFinishing()) {
            clearData();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases resources before the superclass destroys the activity.
        clearData();
        super.onDestroy();
    }

}
