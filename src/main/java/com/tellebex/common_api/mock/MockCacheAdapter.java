/*
 * Cache adapter backed by the shared MockStoreMethod, so lookups resolve through mock rules, while
 * writeEnable answers false for every response.
 */
package com.tellebex.common_api.mock;

import org.json.JSONObject;

import tellebex.common.api_client_lib.cache.TimeCacheAdapter;

public class MockCacheAdapter extends TimeCacheAdapter {
    public MockCacheAdapter() {
        super(MockStoreMethod.getInstance());
    }

    @Override
    public boolean writeEnable(JSONObject jsonObject) {
        return false;
    }
}
