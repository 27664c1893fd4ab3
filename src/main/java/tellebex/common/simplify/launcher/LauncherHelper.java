package tellebex.common.simplify.launcher;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * 启动Activity
 * <pre>
 * LauncherHelper.from(activity).addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).startActivity(intent);
 * </pre>
 */
public class LauncherHelper {

    @Nullable
    private final Activity activity;
    private int flags;

    /**
     * @param activity 可以为null，此时不启动任何页面
     */
    public static LauncherHelper from(@Nullable Activity activity) {
        return new LauncherHelper(activity);
    }

    private LauncherHelper(@Nullable Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加启动标记，在 {@link #startActivity(Intent)} 时加到 Intent 上
     */
    public LauncherHelper addFlag(int flag) {
        // Flags are ORed together; adding the same flag twice changes nothing.
        flags |= flag;
        return this;
    }

    public void startActivity(Intent intent) {
        // With a null activity the call does nothing, and the intent gets no flags.
        if (activity == null) {
            return;
        }
        // Flags added before this call are applied to the given intent.
        intent.addFlags(flags);
        activity.startActivity(intent);
    }
}
