/*
 * A content provider used as a startup hook: the system creates it before Application.onCreate,
 * and its onCreate passes the application to UtilsConfig so the utilities are initialised early.
 * Its data methods serve nothing.
 */
package tellebex.common.util_lib.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import tellebex.common.util_lib.config.UtilsConfig;

public class InitProvider extends ContentProvider {

    /*
     * ContentProvider 的 onCreate 会早于 Application.onCreate 被调用，
     * 在此完成工具库的初始化
     */
    @Override
    public boolean onCreate() {
        Log.i("InitProvider", InitProvider.class.getName() + ".onCreate()");
        if(getContext() != null) {
            // If the provider's context is not an Application, this cast throws ClassCastException
            // during startup.
            UtilsConfig.initCommonUtil((Application) getContext());
        }
        // Returns true even when no context was available and nothing was initialised.
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
