/*
 * GET request for banners, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/banner/v1/banners")
public class Get_api_banner_v1_banners extends BaseLiveApi {
}
