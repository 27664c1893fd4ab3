/*
 * POST request for transToAlipay, carrying BaseLiveApi's common parameters and URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/user/v1/transToAlipay")
public class Post_api_user_v1_transToAlipay extends BaseLiveApi {
}
