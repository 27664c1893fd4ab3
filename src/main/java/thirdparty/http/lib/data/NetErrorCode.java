/*
 * Lists errors raised on the client. Each has a negative code, kept apart from server codes, and a
 * user-facing message read through getCode and getMsg.
 */
package thirdparty.http.lib.data;

/**
 * 本地产生的错误码, 与服务器返回的code区分
 */
public enum NetErrorCode
{
    /**
     * 网络连接失败或超时
     */
    NET_ERROR(-1001, "网络连接失败，请检查网络"),
    /**
     * 请求被取消
     */
    REQUEST_CANCELED(-1002, "请求已取消"),
    /**
     * 返回内容无法解析
     */
    DATA_ERROR(-1003, "数据解析错误"),
    /**
     * 服务器返回非2xx状态, 回调时code为http状态码
     */
    SERVER_ERROR(-1004, "服务器异常，请稍后再试");

    private int code;
    private String msg;

    NetErrorCode(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }
}
