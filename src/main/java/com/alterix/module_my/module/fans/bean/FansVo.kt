/*
 * Carries first- and second-level invitee counts plus the first-level fan list, each nullable.
 */
package com.alterix.module_my.module.fans.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FansVo(
    // 一级人数
    val firstInviteeNum: Int?,
    // 二级人数
    val secondInviteeNum: Int?,
    //一级粉丝列表
    val inviteeList: List<FansInfoBean>?

) : Serializable
