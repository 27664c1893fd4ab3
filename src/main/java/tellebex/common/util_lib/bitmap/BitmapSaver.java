/*
 * Writes a Bitmap to a file as JPEG, optionally creating the file and its parent directories
 * first. saveBitmap asks BitmapUtil.zoomBitmap for a starting quality based on the bitmap's
 * in-memory size and the limit. At 100 it writes full quality directly; otherwise
 * compressBitmapToFile lowers the quality in steps until the encoded bytes fit or the quality
 * reaches 50. It returns the file path on success, an empty string for a null bitmap, and null
 * when encoding or writing throws.
 */
package tellebex.common.util_lib.bitmap;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static BitmapSaver create() {
        return new BitmapSaver();
    }

    /**
     * 保存bitmap 当文件不存在的时候
     */
    public String saveBitmap(String filePath, Bitmap bm, boolean isCreate) {
        // A limit of 0 makes zoomBitmap return 100, so this overload writes at full quality.
        return saveBitmap(filePath, bm, 0, isCreate);
    }

    /**
     * 保存bitmap
     *
     * @param filePath        路径
     * @param bm              bitmap
     * @param maxFileSizeByKb 最大文件大小
     * @param isCreate        当文件不存在的时候进行创建
     * @return 返回文件路径
     */
    public String saveBitmap(String filePath, Bitmap bm, int maxFileSizeByKb, boolean isCreate) {
        if (bm == null) {
            return "";
        }

        File file = new File(filePath);
        // With isCreate true, an existing file is overwritten; a failure to create it is only
        // logged, and the later FileOutputStream decides whether the write succeeds.
        if (isCreate) {
            if (!file.exists()) {
                try {
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With isCreate false, an existing file's path is returned without writing, while a
            // missing file is still written below.
            if (file.exists()) {
                return file.getPath();
            }
        }

        int maxFileSize = maxFileSizeByKb * 1024;
        try {
            int quality = BitmapUtil.zoomBitmap(bm, maxFileSize);
            if (quality == 100) {
                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                }
            } else {
                compressBitmapToFile(bm, file, maxFileSizeByKb, quality);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据质量压缩bitmap到指定文件
     *
     * @param bitmap 图片
     * @param file   文件
     * @param size   最大文件大小：k
     */
    private void compressBitmapToFile(Bitmap bitmap, File file, int size, int quality) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The loop stops at quality 50 even if the bytes are still too large; from 90 the steps
        // are 90, 70, 50, and a start of 50 skips the loop.
        while (quality > 50 && baos.size() / 1024 > size) { // 循环判断如果压缩后图片是否大于size kb,大于继续压缩
            baos.reset();           // 重置baos即清空baos
            quality -= 20;          // 每次都减少20  降低压缩比
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        //将压缩后的图片保存到本地
        // A failed write goes on to saveBitmap, which then returns null.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bos.write(baos.toByteArray());
            bos.flush();
        }
    }

}
