/*
 * POST on the same alipayInfo path the GET alipayInfo class reads.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/user/v1/alipayInfo")
public class Post_api_user_v1_alipayInfo extends BaseLiveApi {
}
