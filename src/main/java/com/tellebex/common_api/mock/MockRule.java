/*
 * MockStoreMethod asks isMatch first, then takes the JSON reply from getMockResponse.
 */
package com.tellebex.common_api.mock;

import org.json.JSONObject;

import thirdparty.http.lib.params.IParams;

public interface MockRule {

    public boolean isMatch(String url, IParams params);

    public JSONObject getMockResponse(String url, IParams params);
}
