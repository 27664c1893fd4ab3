/*
 * POST request for app login, carrying BaseLiveApi's common parameters and URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/v1/app/login")
public class Post_api_v1_app_login extends BaseLiveApi {
}
