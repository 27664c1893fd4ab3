/*
 * Address list fetched with POST, carrying BaseLiveApi's common parameters.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/user/v1/getAddressList")
public class Post_api_user_v1_getAddressList extends BaseLiveApi {
}
