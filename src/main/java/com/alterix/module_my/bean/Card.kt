/*
 * Carries a single non-null count, serializable and kept by @Keep from shrinking.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Card(
    val count: Int
) : Serializable
