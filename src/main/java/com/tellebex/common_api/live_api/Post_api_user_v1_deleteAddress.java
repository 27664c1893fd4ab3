/*
 * POST request for deleteAddress, carrying BaseLiveApi's common parameters and URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/user/v1/deleteAddress")
public class Post_api_user_v1_deleteAddress extends BaseLiveApi {
}
