/*
 * Explains why permissions are being asked before AndPermission asks again, listing their readable
 * names in a dialog. The buttons hand the decision back to the request: one resumes it with
 * execute, the other ends it with cancel.
 */
package com.tellebex.common_module.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        // The dialog is shown only for a live Activity; for other contexts nothing is shown and
        // neither executor method is called here.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {

            // Unlike the settings dialog in PermissionUtils, this one cannot be cancelled, so the
            // request always ends in execute or cancel.
            MessageStyleDialog dialog = new MessageStyleDialog(context, false);
            dialog.setTitle("提示")
                    .setMessage("系统需要如下权限才能继续:\n" + TextUtils.join("\n", permissionNames))
                    .setPositiveButton("唤起", v -> executor.execute())
                    .setNegativeButton("拒绝", v -> executor.cancel())
                    .show();
        }
    }
}
