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
                // The file is opened only to check it is readable; the size is File.length(), as
                // available() is an int and stops near 2 GB.
                FileInputStream fis = new FileInputStream(filePath);
                long size = target.length();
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
