/*
 * Carries only the user's id, which may be null.
 */
package com.alterix.module_product.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserInfo(
    val userId: String?,

) : Serializable
