// Stand-in for Umeng share's com.umeng.socialize.media.UMImage.
// An image given as a URL, a file or a bitmap. ShareAction reads it through loadBitmap(), which
// may block (URL download), so ShareAction calls it off the main thread.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UMImage {

    private static final int TIMEOUT_MS = 15000;

    private final String url;
    private final File file;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this(url, null, null);
    }

    public UMImage(Context context, File file) {
        this(null, file, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(null, null, bitmap);
    }

    private UMImage(String url, File file, Bitmap bitmap) {
        this.url = url;
        this.file = file;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumb() {
        return thumb;
    }

    /** The image as a bitmap, or null when it cannot be read. Blocks for a URL image. */
    public Bitmap loadBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        if (file != null) {
            return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        }
        if (url == null || url.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
