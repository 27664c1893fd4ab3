/*
 * GET request for mycards, carrying BaseLiveApi's common parameters and environment URLs.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/api/card/v1/mycards")
public class Get_api_card_v1_mycards extends BaseLiveApi {
}
