package com.alterix.module_product.adapter.cell

/**
 * Types
 * des：类型
 */
object Types {
    /**
     * Values are view-type keys; each cell helper returns one, so they must not repeat.
     */
    var TYPE_ADDRESS: Int = 1 // 地址

    var TYPE_CARD_GOODS: Int = 2 // 卡片商品

    var TYPE_GOODS: Int = 3 // 普通商品

    var TYPE_LOGISTICS: Int = 4 // 物流信息

    var TYPE_ORDER_INFO: Int = 5 // 订单信息

    var TYPE_CARD: Int = 6 // 卡片
}
