/*
 * GET request for spus, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/goods/v1/spus")
public class Get_api_goods_v1_spus extends BaseLiveApi {
}
