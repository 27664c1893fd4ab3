/*
 * GET request for orders, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/order/v1/orders")
public class Get_api_order_v1_orders extends BaseLiveApi {
}
