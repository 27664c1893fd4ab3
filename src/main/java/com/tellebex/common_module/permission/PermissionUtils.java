/*
 * Requests runtime permissions through AndPermission, showing RuntimeRationale when a rationale is
 * needed and calling the given action on grant. On denial it separates permanently denied
 * permissions, for which it lists their readable names and offers the app settings screen, from
 * ordinary denial, which only shows a failure toast.
 */
package com.tellebex.common_module.permission;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.tellebex.common_module.ui.window.impl.MessageStyleDialog;

import java.util.List;

import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.CollectionUtils;

public class PermissionUtils {

    public static void requestPermission(Context context, Action<List<String>> action, String... permission) {
        PermissionRequest request = AndPermission.with(context).runtime().permission(permission).rationale(new RuntimeRationale()).onGranted(action)//成功
                .onDenied(permissions -> {
                    // 判断一下有没有，永久拒绝
                    if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                        // 转换被拒绝的权限名称，并提示用户去设置
                        List<String> permissionParser = Permission.transformText(context, permissions);

                        // With no readable names to show, only the failure is reported.
                        if (CollectionUtils.isEmpty(permissionParser)) {
                            ToastUtil.showToast("权限获取失败");
                            return;
                        }

                        // A dialog needs a live Activity; any other context gets a long toast with
                        // the same list instead.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            MessageStyleDialog dialog = new MessageStyleDialog(context, true);
                            // The positive button starts the permission settings screen with
                            // request code 1.
                            dialog.setTitle("提示")
                                    .setMessage("请获取如下权限:\n" + TextUtils.join("\n", permissionParser))
                                    .setPositiveButton("去开启", v -> AndPermission.with(context).runtime().setting().start(1))
                                    .setNegativeButton("拒绝", v -> ToastUtil.showToast("权限获取失败"))
                                    .show();
                        } else {
                            ToastUtil.showToast("请获取如下权限:\n" + TextUtils.join("\n", permissionParser), Toast.LENGTH_LONG);
                        }
                    } else {
                        ToastUtil.showToast("权限获取失败");
                    }

                });

        // Nothing is asked until start; the callbacks above run later, on the user's answer.
        request.start();
    }

}
