/*
 * Wraps one non-null flag, isVerifier, in a serializable class kept by @Keep.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Merchant(
    val isVerifier: Boolean
) : Serializable
