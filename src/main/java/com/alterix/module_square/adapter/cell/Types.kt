package com.alterix.module_square.adapter.cell

/**
 * Integer view-type ids, one per cell kind, returned by each helper's viewType(). The values 1 to
 * 7 are all distinct, and the private setters keep them from being changed from outside.
 */
object Types {
    /**
     * banner 轮播图
     */
    private const val TYPE_BANNER = 1

    /**
     * 用户信息
     */
    var TYPE_USER_INFO = 2
        private set

    /**
     * 标题
     */
    var TYPE_TITLE = 3
        private set

    /**
     * 卡
     */
    var TYPE_CARD = 4
        private set

    var TYPE_VIP_HEADER = 5
        private set
    var TYPE_NOT_VIP_HEADER = 6
        private set
    var TYPE_MY_CARD = 7
        private set
}
