/*
 * Storage backend that answers cache reads with mock responses rather than stored data: get asks
 * MockController for the first matching rule, takes its JSON reply and wraps it in a fresh
 * TimeRespCache. Its add and remove bodies are empty, so this class never stores anything, and a
 * single lazily created instance is shared.
 */
package com.tellebex.common_api.mock;

import org.json.JSONObject;

import thirdparty.http.lib.core.cache.store.StoreMethod;
import thirdparty.http.lib.params.IParams;

import tellebex.common.api_client_lib.cache.TimeRespCache;

public class MockStoreMethod implements StoreMethod<TimeRespCache> {

    private static MockStoreMethod sInstance;

    private MockStoreMethod() {
    }

    public static MockStoreMethod getInstance() {

        if (sInstance == null) {
            sInstance = new MockStoreMethod();
        }

        return sInstance;
    }

    @Override
    public TimeRespCache getRespCache(JSONObject response) {

        // Null arrives here when no rule matched or the rule gave no body, and get then returns
        // null.
        if (response == null) {
            return null;
        }

        TimeRespCache cache = new TimeRespCache(-1);
        cache.setJsonObject(response);
        // Each read builds a new entry stamped with the current time.
        cache.setTimestamp(System.currentTimeMillis());
        return cache;
    }

    @Override
    public TimeRespCache get(String url, IParams params) {

        MockRule rule = MockController.getInstance().findMatchRule(url, params);
        JSONObject resp = rule == null ? null : rule.getMockResponse(url, params);
        return getRespCache(resp);
    }

    @Override
    public void add(String url, IParams params, TimeRespCache entity) {

    }

    @Override
    public void remove(String url, IParams params) {

    }
}
