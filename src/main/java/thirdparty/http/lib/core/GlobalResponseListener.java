package thirdparty.http.lib.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 接口全局拦截
 */

public interface GlobalResponseListener
{
    /**
     * 网络请求成功，但内容不一定正确
     * @param call
     * @param response
     */
    void onResponse(Call call, Response response);

    /**
     * 网络请求失败
     * @param call
     * @param e
     */
    void onFailure(Call call, IOException e);
}
