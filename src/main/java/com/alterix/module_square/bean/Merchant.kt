/*
 * Serializable holder of the isVerifier flag, kept intact by @Keep.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Merchant(
    val isVerifier: Boolean
): Serializable
