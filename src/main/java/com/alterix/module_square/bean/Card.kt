/*
 * Card count shown by the user cell; @Keep preserves its field under shrinking.
 */
package com.alterix.module_square.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Card(
    val count: Int
): Serializable
