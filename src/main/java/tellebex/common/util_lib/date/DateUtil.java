/*
 * Converts between epoch milliseconds, Date objects and formatted strings using SimpleDateFormat
 * with the default locale and time zone.
 */
package tellebex.common.util_lib.date;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Long EARLY_TIME_LONG = 0L;
    public static Long FUTURE_TIME_LONG = 4102416000000L;

    public static String parseDate(long time) {
        return parseDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 日期转为字符串
     */
    public static String parseDate(long timeMillis, String patternStr) {
        // 为零返回空字符串
        if (timeMillis <= 0) {
            return "";
        }

        // A new formatter is built on each call, so concurrent callers share no SimpleDateFormat
        // state, which is mutable.
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternStr);
        return dateFormat.format(new Date(timeMillis));
    }

    /**
     * 字符串转为Date
     *
     * @param strDate    字符串
     * @param patternStr 格式
     */
    public static Date strToDate(String strDate, String patternStr) {
        SimpleDateFormat format = new SimpleDateFormat(patternStr);
        // Parsing with a ParsePosition returns null on failure instead of throwing, and text after
        // a matching prefix is ignored.
        return format.parse(strDate, new ParsePosition(0));
    }

    /**
     * 字符串转为时间戳
     */
    public static Long strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strtodate = formatter.parse(strDate, new ParsePosition(0));
        return strtodate.getTime();
    }
}
