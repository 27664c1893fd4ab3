/*
 * Holds a mobile and a name, and either one may be null.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class User(
    val mobile: String?,
    val name: String?
) : Serializable
