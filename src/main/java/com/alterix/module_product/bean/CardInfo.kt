/*
 * Serializable card details with image, id, time, purchase flag, name and CardVo items, kept by
 * @Keep.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep

import com.alterix.common_res.utils.bean.CardVo

import java.io.Serializable

@Keep
data class CardInfo(

    var backgroundImage: String?,
    var cardId: String?,
    var createTime: String?,
    var description: String?,
    var isPurchased: Boolean?,
    var name: String?,
    val itemList: List<CardVo>?,

    ): Serializable
