package tellebex.common.api_client_lib.utils;

/**
 * MD5 工具, 与 util_lib 的实现相同
 */
public class MD5EncodeUtil {

    public static String getMD5Encode(String text) {
        // Delegates, so both classes always give the same hash for the same text.
        return tellebex.common.util_lib.java.MD5EncodeUtil.getMD5Encode(text);
    }
}
