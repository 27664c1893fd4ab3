package com.alterix.module_my.module.income.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Kept from shrinking so field names survive; Serializable lets tabs travel in a Bundle.
 */
@Keep
data class DayMonthTabVo(
    var dateType: Int,//1-日，2-月
    var startTime: String,//日日期yyyy-MM-dd 月日期yyyy-MM
    var endTime: String,//日日期yyyy-MM-dd 月日期yyyy-MM
    var tabName: String//日 月
):Serializable{

}
