/*
 * Keeps the mock rule list behind a lazily created singleton and answers which rule, if any,
 * claims a given URL and params.
 */
package com.tellebex.common_api.mock;

import java.util.ArrayList;
import java.util.List;

import thirdparty.http.lib.params.IParams;

public class MockController {

    private static MockController sInstance;

    private List<MockRule> mockRules = new ArrayList<>();

    private MockController() {
    }

    public static MockController getInstance() {

        if (sInstance == null) {
            sInstance = new MockController();
        }

        return sInstance;
    }

    public MockRule findMatchRule(String url, IParams params) {
        // Rules are tried in list order, so the first match wins over later ones; an empty list or
        // no match returns null.
        for (int i = 0; i < mockRules.size(); i++) {
            if (mockRules.get(i).isMatch(url, params)) {
                return mockRules.get(i);
            }
        }
        return null;
    }
}
