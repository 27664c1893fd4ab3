/*
 * Router-registered update provider that asks the server for the latest version, shows an update
 * dialog based on the reply, then downloads and installs the new APK. init must run before
 * checkUpdate, because the version request reads the context that init stores. checkUpdate starts
 * the request and releases the provider at once. The response callback picks an optional or forced
 * dialog, and that dialog's button starts a download guarded by isDownloading. Download callbacks
 * drive a horizontal progress dialog and pass the finished file to the installer.
 */
package com.tellebex.module_version_update.providers;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellebex.common_api.live_api.Get_app_version;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_module.log.PLog;
import com.tellebex.common_module.ui.window.BaseDialog;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.WarehouseRelease;
import com.tellebex.module_version_update.ApkInstallUtils;
import com.tellebex.module_version_update.DaysProfile;
import com.tellebex.module_version_update.DownloadUtil;
import com.tellebex.module_version_update.HProgressDialogUtils;
import com.tellebex.module_version_update.dialog.VersionUpdateDialog;

import java.io.File;
import java.io.Serializable;

import tellebex.common.api_client_lib.callback.context.PojoContextResponse;
import tellebex.common.api_client_lib.data.Params;
import tellebex.common.api_client_lib.request.InvokeCallback;
import tellebex.common.api_client_lib.request.InvokeClient;
import tellebex.common.util_lib.ToastUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;
import tellebex.common.util_lib.java.TextUtil;

@Route(path = "/p_update_version/update_apk")
public class ImplUpdateProvider implements IUpdateProvider {

    /**
     * Set in onStart and cleared on success or failure. While it is set, showDownProgressDialog
     * ignores new requests.
     */
    private boolean isDownloading = false;
    /**
     * Stored by init and used only to read the app version name for the check request.
     */
    private Context context;

    /**
     * Builds the Get_app_version request carrying the current version name. The caller sends it
     * with execute.
     */
    public static InvokeCallback checkVersion(Context context) {
        Params params = new Params();
        params.put("version", AppUtils.getAppVersionName(context));
        return InvokeClient.with(Get_app_version.class).newInvoke(params);
    }

    @Override
    public void checkUpdate(final Activity activity, boolean isMyDownLoad) {
        // The request reads the stored context, while the response is bound to the activity passed
        // in here.
        checkVersion(context).execute(new PojoContextResponse<CheckVersionVo>(activity, false) {
            @Override
            public void onResponsePojo(int id, @Nullable CheckVersionVo response) {
                // A null response or an empty desc shows nothing, whatever the update level.
                if (response != null && !TextUtil.isEmpty(response.desc)) {
                    showUpdateDialog(activity, response, isMyDownLoad);
                }
            }
        });
        // Runs right after the asynchronous request starts, not when the reply arrives. The
        // anonymous callback keeps its own reference to this instance.
        WarehouseRelease.releaseProvider(this);
    }

    /**
     * 显示App升级的对话框
     */
    private void showUpdateDialog(Activity activity, final CheckVersionVo response, boolean isMyDownLoad) {
        // Level 2 is a cancelable prompt, shown when isMyDownLoad is true or
        // DaysProfile.showUserUpdate() is false. Otherwise, and for any level other than 2 or 3,
        // nothing is shown.
        if (response.update == 2 && (isMyDownLoad || !DaysProfile.getInstance().showUserUpdate())) {// 提示用户更新
            BaseDialog dialog = new VersionUpdateDialog(activity)
                    .setTitle(response.version)
                    .setMessage(response.desc)
                    .setUpdateButton(v -> showDownProgressDialog(activity, response.url))
                    .setCancel(true);
            // Calls setShowUserUpdate(true) however the dialog closes, whether by the close
            // button, back or outside code.
            dialog.setOnDismissListener(di ->
                    DaysProfile.getInstance().setShowUserUpdate(true));
            dialog.show();
        } else if (response.update == 3) { // 不可取消的更新
            new VersionUpdateDialog(activity)
                    .setTitle(response.version)
                    .setMessage(response.desc)
                    .setUpdateButton(v -> showDownProgressDialog(activity, response.url))
                    .setCancel(false).show();
        }
    }

    /**
     * 展示下载进度对话框
     */
    public void showDownProgressDialog(final Activity activity, String url) {
        if (isDownloading) {
            PLog.d("VersionUpdate", "task is doing!!!");
            return;
        }

        // The file name embeds the URL's MD5, so each distinct URL gets its own file in the temp
        // directory and a repeated URL reuses the same name.
        DownloadUtil.get().download(url, FileHelper.getInstance().getTempDir(), "downloadApk" + MD5EncodeUtil.getMD5Encode(url) + ".apk"
                , new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onStart() {
                        isDownloading = true;
                        HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
                    }

                    @Override
                    public void onDownloadSuccess(File file) {
                        ApkInstallUtils.install(activity, file);
                        HProgressDialogUtils.cancel();
                        isDownloading = false;
                    }

                    @Override
                    public void onDownloading(float progress, long downloadId) {
                        // progress is treated as a fraction and rounded to a whole percent, so
                        // 0.456 becomes 46.
                        HProgressDialogUtils.setProgress(Math.round(progress * 100));
                    }

                    @Override
                    public void onDownloadFailed(String errorMessage) {
                        ToastUtil.showToast(errorMessage);
                        // Closing the dialog and clearing the flag lets the update button start a
                        // new attempt after a failure.
                        HProgressDialogUtils.cancel();
                        isDownloading = false;
                    }
                });
    }

    /**
     * Version-check reply. update selects the prompt (only 2 and 3 act), desc must be non-empty
     * for any dialog, version fills the title and url is downloaded.
     */
    private static class CheckVersionVo implements Serializable {
        int update;
        String desc;
        String version;
        String url;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
