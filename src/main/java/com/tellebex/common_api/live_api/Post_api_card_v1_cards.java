/*
 * POST on the same cards path the GET cards class reads.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Post;

@Post("/api/card/v1/cards")
public class Post_api_card_v1_cards extends BaseLiveApi {
}
