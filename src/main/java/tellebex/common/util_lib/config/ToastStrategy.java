/*
 * Shows toasts through a Handler on the main looper, so the bound Toast is touched only on the
 * main thread. show cancels any toast in progress, stores the text and schedules a show message 50
 * ms later. cancel drops pending messages and queues a cancel message at the front of the queue,
 * so it runs before that delayed show. bind must be called before any message is handled, because
 * handleMessage uses mToast directly.
 */
package tellebex.common.util_lib.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.hjq.toast.IToastStrategy;

public class ToastStrategy extends Handler implements IToastStrategy {

    private Toast mToast;
    private CharSequence toastMsg;

    private volatile boolean isShow;

    public ToastStrategy() {
        super(Looper.getMainLooper());
    }

    @Override
    public void bind(Toast toast) {
        this.mToast = toast;
    }

    @Override
    public void show(CharSequence text) {
        cancel();

        this.toastMsg = text;
        this.isShow = true;
        sendEmptyMessageDelayed(1, 50);
    }

    public void cancel() {
        if (isShow) {
            toastMsg = null;
            removeCallbacksAndMessages(null);
            Message message = Message.obtain();
            message.what = 3;
            sendMessageAtFrontOfQueue(message);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (toastMsg == null) {
                    return;
                }

                mToast.setText(toastMsg);
                mToast.show();
                toastMsg = null;
                break;
            case 3:
                isShow = false;
                mToast.cancel();
                break;
        }
    }

}
