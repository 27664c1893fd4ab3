package com.tellebex.module_version_update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调起系统安装器安装APK
 */
public class ApkInstallUtils {

    /**
     * The installer is matched on this MIME type, so it is set together with the uri.
     */
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Authority of the FileProvider declared in the manifest: the package name plus this suffix.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From 7.0 a file:// uri may not leave the app, so the installer gets a content://
            // uri with read permission.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // setDataAndType sets both at once; setData alone would clear the type.
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // Starting an activity from a non-Activity context needs a new task, or startActivity
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
