/*
 * Holds route path constants shared across modules: a static set of paths that need login, filled
 * once when the class loads, and a list of AppLike paths.
 */
package com.tellebex.common_service;

import java.util.HashSet;

public class RouteName {

    /**
     * The set is public and mutable. HashSet membership is exact, so a path with a query string or
     * a trailing slash differs from its entry.
     */
    public static HashSet<String> sNeedLoginPaths = new HashSet<>();

    static {
        //订单
        sNeedLoginPaths.add("/order/index");
        sNeedLoginPaths.add("/order/refund");

        //收益
        sNeedLoginPaths.add("/user/my_fans");
        sNeedLoginPaths.add("/user/income_detail");

        //会员中心
        sNeedLoginPaths.add("/square/my_cards");
        sNeedLoginPaths.add("/square/card_detail");
        sNeedLoginPaths.add("/square/my_vip_qrcode");
        sNeedLoginPaths.add("/square/my_cards_item_list");

        //商品
        sNeedLoginPaths.add("/product/product_detail");
        sNeedLoginPaths.add("/product/address_list");
        sNeedLoginPaths.add("/product/address_add");
        sNeedLoginPaths.add("/product/card_order_sure");
        sNeedLoginPaths.add("/product/goods_order_sure");
        sNeedLoginPaths.add("/product/card_pay_result");
        sNeedLoginPaths.add("/product/order_detail");
        sNeedLoginPaths.add("/product/logistics");
    }

    public static class AppLikes {
        /**
         * ALL holds four route paths, each ending in "/self". The array is public, so its elements
         * can be reassigned.
         */
        public static final String[] ALL = new String[]{
                "/app_like_common_impl/self", "/app_like_app/self",
                "/app_like_app_home/self", "/app_like_app_login/self"
        };
    }
}
