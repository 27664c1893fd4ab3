/*
 * Holds applying and completed amounts plus an item list; every field, and each list element, may
 * be null.
 */
package com.alterix.module_my.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CaptialDetailBean(
    var amountApplying: Int?,
    var amountCompleted: Int?,
    var list: List<CaptialDetailItemBean?>?
) : Serializable
