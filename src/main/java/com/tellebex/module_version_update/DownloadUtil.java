/*
 * Downloads one URL into a file and reports each step to a listener on the main thread. download
 * builds the request and enqueues it on a shared OkHttp client; onResponse runs on OkHttp's thread
 * and hands the body to writeFile, which streams it to disk and posts progress. Every listener
 * call passes through runOnMain, and each download carries a number from a shared counter so
 * progress from parallel downloads can be told apart.
 */
package com.tellebex.module_version_update;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载
 * <p>
 * 在 OkHttp 的后台线程下载并写入 saveDir/fileName，所有回调都在主线程。
 */
public class DownloadUtil {

    private static final String FAILED_MESSAGE = "下载失败";

    private static volatile DownloadUtil instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counter behind the download ids: it starts at 1 and is bumped by every download call,
     * including ones that later fail.
     */
    private final AtomicLong nextDownloadId = new AtomicLong(1);

    public static DownloadUtil get() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    private DownloadUtil() {
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录，不存在时创建
     * @param fileName 文件名，已存在的同名文件会被覆盖
     * @param listener 下载监听，回调在主线程
     */
    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final long downloadId = nextDownloadId.getAndIncrement();
        final File file = new File(saveDir, fileName);
        // onStart is sent before the URL is checked, so a bad URL still gets onStart followed by
        // onDownloadFailed.
        runOnMain(listener::onStart);

        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A null or malformed url fails here, before any request is made.
            runOnMain(() -> listener.onDownloadFailed(FAILED_MESSAGE));
            return;
        }

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnMain(() -> listener.onDownloadFailed(FAILED_MESSAGE));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path, including the early failure
                // return.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        runOnMain(() -> listener.onDownloadFailed(FAILED_MESSAGE));
                        return;
                    }
                    // writeFile finishes writing before success is posted, so the listener only
                    // ever gets a complete file.
                    writeFile(body, file, downloadId, listener);
                    runOnMain(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    // A broken transfer leaves no partial APK behind.
                    file.delete();
                    runOnMain(() -> listener.onDownloadFailed(FAILED_MESSAGE));
                }
            }
        });
    }

    private void writeFile(ResponseBody body, File file, final long downloadId, final OnDownloadListener listener) throws IOException {
        File dir = file.getParentFile();
        // If the folder cannot be created, opening the output stream throws an IOException and the
        // download ends as a failure.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // contentLength is -1 when the server sends no length.
        long total = body.contentLength();
        long written = 0;
        int lastPercent = -1;
        byte[] buffer = new byte[8 * 1024];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // Without a content length there is no progress to report. Otherwise it is posted
                // once per whole percent, so the main thread is not flooded.
                if (total > 0) {
                    final float progress = (float) written / total;
                    // E.g. 150 KB of 10,000 KB gives 0.015 and percent 1; later chunks that are
                    // still at 1 post nothing until percent reaches 2.
                    int percent = (int) (progress * 100);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        runOnMain(() -> listener.onDownloading(progress, downloadId));
                    }
                }
            }
            out.flush();
        }
    }

    private void runOnMain(Runnable runnable) {
        // Called from the main thread, the listener runs at once, so onStart fires before download
        // returns; from any other thread it is posted, keeping the order of posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public interface OnDownloadListener {

        /**
         * 开始下载
         */
        void onStart();

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress   下载进度 0..1
         * @param downloadId 本次下载的编号
         */
        void onDownloading(float progress, long downloadId);

        /**
         * 下载失败
         */
        void onDownloadFailed(String errorMessage);
    }
}
