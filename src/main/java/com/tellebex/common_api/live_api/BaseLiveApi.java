/*
 * Gives every live endpoint class its shared request setup: parameters pass through
 * BaseLiveBuilder before sending, and each of three methods returns the base URL for one
 * environment.
 */
package com.tellebex.common_api.live_api;

import com.tellebex.common_api.BaseApi;

import thirdparty.http.lib.params.IParams;

import tellebex.common.api_client_lib.data.Params;

public class BaseLiveApi extends BaseApi {

    /**
     * 添加公共请求参数.
     */
    @Override
    public IParams encryptParams(IParams params) {
        // The cast requires the incoming params to be a Params or null; any other IParams
        // implementation throws ClassCastException here.
        return BaseLiveBuilder.build((Params) params);
    }

    @Override
    public String debugBaseUrl() {
        return "http://10.1.201.19:8086";
    }

    @Override
    public String devBaseUrl() {
        return "https://dev-api.example/";
    }

    /**
     * The setting ymlive.api.url points the app at another server (the tests' API stand-in).
     */
    @Override
    public String onlineBaseUrl() {
        // Read on each call, so a value set at runtime applies to later calls; when unset, the
        // default URL is returned.
        return System.getProperty("ymlive.api.url", "https://api.example/");
    }
}
