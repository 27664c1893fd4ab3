/*
 * POST request for express trace, carrying BaseLiveApi's common parameters.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/order/v1/express/trace")
public class Post_api_order_v1_express_trace extends BaseLiveApi {
}
