/*
 * Captures the application context when Android creates this content provider at process start,
 * which happens before Application.onCreate. It stores the context in a static field for the
 * bitmap loaders. It serves no data: query, getType and insert return null, and delete and update
 * return 0.
 */
package tellebex.common.imageloader.glide.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InitProvider extends ContentProvider {
    /**
     * Null until onCreate has run and found a context.
     */
    public static Context sDefaultApplicationContext;

    @Override
    public boolean onCreate() {
        Log.i("InitProvider", InitProvider.class.getName() + ".onCreate()");
        // Takes the application context rather than the provider's own, so the stored value lives
        // as long as the process.
        if (getContext() != null) {
            sDefaultApplicationContext = getContext().getApplicationContext();
        }
        // Returning true reports successful creation even when no context was available.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

}
