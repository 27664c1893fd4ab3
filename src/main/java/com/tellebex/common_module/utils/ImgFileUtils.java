/*
 * Fetches an image from the ImageLoader or by a direct HTTP GET, writes it as a JPEG into the
 * picture directory under a name made from the MD5 of its source, and registers the file with the
 * media store and scanner so it shows in the album. saveNetworkPicture chains getImage, saveFile
 * and scanAlbum, and an empty string signals that nothing was saved. Network reads block, so these
 * calls belong off the main thread.
 */
package com.tellebex.common_module.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.tellebex.common_module.helper.FileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tellebex.common.imageloader.glide.ImageLoader;
import tellebex.common.util_lib.bitmap.BitmapSaver;
import tellebex.common.util_lib.file.FileUtil;
import tellebex.common.util_lib.java.MD5EncodeUtil;

/**
 * <pre>
 *     desc   : 图片的存储，读取
 * </pre>
 */
public class ImgFileUtils {

    //保存网络图片本地
    public static String saveNetworkPicture(Context context, String imagePath) {

        // Downloads when the path is null, a web address or not an existing file; an existing
        // local file is returned unchanged.
        if (imagePath == null || imagePath.startsWith("http") || !FileUtil.isFileExist(imagePath)) {
            Bitmap bitmap = getImage(imagePath);
            return saveFile(context, bitmap, imagePath);
        }
        return imagePath;
    }

    //同步读取网络图片
    public static Bitmap getImage(String path) {

        // The image loader is tried first; the raw HTTP read below runs only when it yields no
        // bitmap.
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(path);
        if (bitmap != null) {
            return bitmap;
        }

        byte[] bytes = readStream(path);
        if (bytes != null) {
            // Bytes that are not an image make decodeByteArray return null, which saveFile treats
            // as nothing to save.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return bitmap;
    }

    private static byte[] readStream(String path) {
        byte[] bytes = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting gives up after 5 seconds (5 * 1000 ms).
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            InputStream inputStream = conn.getInputStream();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                bytes = readStream(inputStream);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnecting also closes the input when a read throws or the status is not 200.
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Stays null when the URL is malformed, the request fails or the status is not 200.
        return bytes;
    }

    /**
     * Reads until end of stream and closes the input; if a read throws, the caller's disconnect
     * closes it.
     */
    private static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Copies in 1024-byte chunks; each write takes only the len bytes actually read.
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer, 0, len);
        }
        bout.close();
        inputStream.close();
        return bout.toByteArray();
    }

    /**
     * 保存图
     *
     * @param bitmap 对象
     * @param name   ：名字
     */
    public static String saveFile(Context context, Bitmap bitmap, String name) {
        return saveFile(context, bitmap, name, true);
    }

    public static String saveFile(Context context, Bitmap bitmap, String name, boolean crop) {
        // A missing bitmap yields "" instead of a path.
        if (bitmap == null) {
            return "";
        }

        String path = BitmapSaver.create().saveBitmap(getFileSavePath(name), bitmap, crop);
        // A saved file of 100 bytes or less counts as a failed save and yields "".
        if (FileUtil.getFileSize(path) > 100) {
            return scanAlbum(context, path);
        }

        return "";
    }

    //扫描相簿，保存图片
    private static String scanAlbum(Context context, String path) {

        // From Android 10 the media store refuses a file path (_data) from an app and throws; there
        // the scan below adds the saved file to the album.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            // The JPEG type matches the .jpeg name built by getFileSavePath.
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        return path;
    }

    private static String getFileSavePath(String name) {
        // The same name maps to the same file, so saving one source twice overwrites the earlier
        // picture.
        return new File(FileHelper.getInstance().getPictureDir(), "ymlive_pic_" + MD5EncodeUtil.getMD5Encode(name) + ".jpeg").getAbsolutePath();
    }

}
