/*
 * GET request for sendCode, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/v1/sendCode")
public class Get_api_v1_sendCode extends BaseLiveApi {
}
