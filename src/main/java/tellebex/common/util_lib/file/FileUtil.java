package tellebex.common.util_lib.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;

/** 文件操作工具类 */
public class FileUtil {

    /** 判断文件是否存在 */
    public static boolean isFileExist(String filePath) {
        // Null and "" both count as absent, so no File is built from an empty path.
        if(TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File target = new File(filePath);
            return target.exists();
        }
    }

    /** 获取文件大小 */
    public static long getFileSize(String filePath) {
        if(TextUtils.isEmpty(filePath)) {
            return 0;
        } else {
            try {
                File target = new File(filePath);
                if(!target.exists()) {
                    return 0;
                }
                // The size is whatever available() reports for an unread stream, not
                // File.length().
                FileInputStream fis = new FileInputStream(filePath);
                long size = fis.available();
                fis.close();
                return size;
            } catch (Exception e) {
                // Any failure, such as a directory or an unreadable file, reports size 0, the same
                // as a missing file.
                e.printStackTrace();
                return 0;
            }
        }
    }

}
