/*
 * GET request for users, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/user/v1/users")
public class Get_api_user_v1_users extends BaseLiveApi {
}
