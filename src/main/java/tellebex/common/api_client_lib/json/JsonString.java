package tellebex.common.api_client_lib.json;

public class JsonString {

    /**
     * 获取所需要的JsonString
     *
     * @param data  原生的
     * @param attrs 自定义属性
     */
    public static String optString(String data, String... attrs) {
        if (attrs == null || attrs.length == 0) {
            return data;
        } else {
            for (String attr : attrs) {
                // Each attr descends one object level, e.g. data {"a":{"b":1}} with attrs a,b
                // gives "1"; no data, or a level that does not parse, gives null.
                if (data == null) {
                    return null;
                } else if (data.trim().startsWith("{")) {
                    data = new JsonObjectHelper(data).optString(attr);
                } else if (data.trim().startsWith("[")) {
                    // An array stops the descent and is returned whole; the remaining attrs are
                    // ignored.
                    return data;
                }
            }
        }
        return data;
    }
}
