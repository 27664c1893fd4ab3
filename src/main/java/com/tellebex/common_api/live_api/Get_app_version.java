/*
 * GET request for the app version, with BaseLiveApi's common parameters.
 */
package com.tellebex.common_api.live_api;

import thirdparty.http.lib.core.annotation.Get;

@Get("/app/version")
public class Get_app_version extends BaseLiveApi {
}
