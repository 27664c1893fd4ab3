package thirdparty.http.lib.core;

import thirdparty.http.lib.callback.IResponse;
import thirdparty.http.lib.params.IParams;

/**
 * Api执行器
 */
public interface ApiExecute
{
    /**
     * @return 请求id, 无法执行时为-1
     */
    int execute(IParams params, IResponse response);
}
