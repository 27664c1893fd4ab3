/*
 * Immutable, serializable user profile record; @Keep preserves the class through code shrinking.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class User(
    val birthday: String,
    val gender: Int,
    val isAuthorizedMobile: Boolean,
    val mobile: String,
    val name: String,
    val point: Int,
    val userId: String
): Serializable
