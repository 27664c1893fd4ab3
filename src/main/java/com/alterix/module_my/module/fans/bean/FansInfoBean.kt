/*
 * Carries one fan's id, name, avatar, invitee count and integer rebates; Serializable, and @Keep
 * spares it from code shrinking.
 */
package com.alterix.module_my.module.fans.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FansInfoBean(
    // 用户id
    val userId: String?,
    // 用户姓名
    val name: String?,
    // 间返人数
    val firstInviteeNum: Int?,
    // 用户头像
    val headImage: String?,
    // 今日返利，分
    val todayRebate: Int,
    // 昨日返利，分
    val yesterdayRebate: Int

) : Serializable
