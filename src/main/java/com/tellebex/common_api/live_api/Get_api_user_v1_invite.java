/*
 * GET request for invite, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/user/v1/invite")
public class Get_api_user_v1_invite extends BaseLiveApi {
}
