/*
 * Serializable holder pairing a nullable UserBean with nullable goods and banner list.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import com.alterix.common_res.utils.bean.BannerVo
import java.io.Serializable

@Keep
data class UserCell (var user: UserBean?, var goods: Goods?, var banners: List<BannerVo>?): Serializable
