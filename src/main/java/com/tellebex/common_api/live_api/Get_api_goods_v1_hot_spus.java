/*
 * GET request for hot spus, carrying BaseLiveApi's common parameters and URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/goods/v1/hot/spus")
public class Get_api_goods_v1_hot_spus extends BaseLiveApi {
}
