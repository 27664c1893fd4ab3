/*
 * Contract for a parsed response: data as a string, a code, a message and a success flag.
 */
package thirdparty.http.lib.data;

/**
 * 接口返回结果
 */
public interface Result
{
    /**
     * 业务数据的字符串形式
     */
    String data();

    int code();

    String msg();

    boolean isSuccess();
}
