/*
 * POST request for inviteeList, carrying BaseLiveApi's common parameters and URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/user/v1/inviteeList")
public class Post_api_user_v1_inviteeList extends BaseLiveApi {
}
