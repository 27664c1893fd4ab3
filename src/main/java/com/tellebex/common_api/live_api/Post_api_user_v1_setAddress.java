/*
 * POST request for setAddress, carrying BaseLiveApi's common parameters and URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/user/v1/setAddress")
public class Post_api_user_v1_setAddress extends BaseLiveApi {
}
