/*
 * POST on the same orders path the GET orders class reads.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/order/v1/orders")
public class Post_api_order_v1_orders extends BaseLiveApi {
}
