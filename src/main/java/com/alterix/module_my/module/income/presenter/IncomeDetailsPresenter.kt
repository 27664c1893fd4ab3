/*
 * Builds the date-range tabs for the income details screen and hands them to the viewer in a
 * single updateTabs call. Type 0 gives six monthly tabs, types 1 and 3 give today, 2 and 4
 * yesterday, 5 the current month and 6 the previous month; any other type yields an empty list.
 * The two private helpers move the Calendar they are given to the range bounds and format both
 * ends with the "yyyy-MM-dd HH:mm:ss" pattern, so they change the caller's Calendar.
 */
package com.alterix.module_my.module.income.presenter

import com.tellebex.common_module.base.BaseViewPresenter
import com.alterix.module_my.module.income.bean.DayMonthTabVo
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import tellebex.common.util_lib.date.DateUtil

/**
 * 生成收益明细的标签数据，类型0为最近6个月的月份标签
 */
class IncomeDetailsPresenter(viewer: IncomeDetailsViewer) :
    BaseViewPresenter<IncomeDetailsViewer?>(viewer) {
    override fun willDestroy() {}
    fun requestTabs(type: Int) {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val resultDate: MutableList<DayMonthTabVo> = ArrayList()
        if (type == 0) {
            // Starts at the current month and steps back one month per pass, so the first tab is
            // the current month and the sixth is five months earlier.
            for (i in 0..5) {
                // This call leaves calendar on the last day of the month at 23:59:59, and both the
                // label below and the month step build on that position.
                val monthStartAndEnd = getMonthStartAndEnd(calendar, sdf)
                // The "M月" label is formatted from that last-day time, so it shows the month of
                // the range just built.
                resultDate.add(
                    DayMonthTabVo(
                    type, monthStartAndEnd.first, monthStartAndEnd.second,
                    DateUtil.parseDate(calendar.timeInMillis, "M月")
                ))
                // Calendar clamps the day when stepping back, so the last day of a 31-day month
                // becomes the last day of a 30-day month, still inside the previous month; the
                // helper then resets it to day 1.
                calendar.add(Calendar.MONTH, -1)
            }
        } else when (type) {
            1, 3 -> {
                val calendar1 = Calendar.getInstance()
                calendar1.time = Date()
                val dayStartAndEnd = getDayStartAndEnd(calendar1, sdf)
                resultDate.add(DayMonthTabVo(type, dayStartAndEnd.first, dayStartAndEnd.second, ""))
            }
            2, 4 -> {
                val calendar1 = Calendar.getInstance()
                calendar1.time = Date()
                calendar1.add(Calendar.DATE, -1)
                val dayStartAndEnd = getDayStartAndEnd(calendar1, sdf)
                resultDate.add(DayMonthTabVo(type, dayStartAndEnd.first, dayStartAndEnd.second, ""))
            }
            5 -> {
                val calendar1 = Calendar.getInstance()
                calendar1.time = Date()
                val monthStartAndEnd = getMonthStartAndEnd(calendar1, sdf)
                resultDate.add(
                    DayMonthTabVo(
                        type, monthStartAndEnd.first, monthStartAndEnd.second, ""
                    )
                )
            }
            6 -> {
                val calendar1 = Calendar.getInstance()
                calendar1.time = Date()
                calendar1.add(Calendar.MONTH, -1)
                val monthStartAndEnd = getMonthStartAndEnd(calendar1, sdf)
                resultDate.add(
                    DayMonthTabVo(
                        type, monthStartAndEnd.first, monthStartAndEnd.second, ""
                    )
                )
            }
        }
        viewer?.updateTabs(resultDate)
    }

    /**
     * 获取日收益开始和结束时间
     * @param calendar 时间
     * @param sdf time format
     * @return Pair<String, String>
     */
    private fun getDayStartAndEnd(calendar: Calendar, sdf: SimpleDateFormat): Pair<String, String> {
        // Kotlin's indexed assignment maps to Calendar.set(year, month, date, hour, minute,
        // second), so this puts the same day at 00:00:00 and the later call puts it at 23:59:59.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 0, 0] =
            0
        val day1 = sdf.format(calendar.time)
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 23, 59] =
            59
        val day2 = sdf.format(calendar.time)
        return Pair<String, String>(day1, day2)
    }

    /**
     * 获取月收益开始和结束时间
     * @param calendar 时间
     * @param sdf time format
     * @return Pair<String, String>
     */
    private fun getMonthStartAndEnd(
        calendar: Calendar,
        sdf: SimpleDateFormat
    ): Pair<String, String> {
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], 1, 0, 0] = 0
        val day1 = sdf.format(calendar.time)
        // getActualMaximum is read after moving to day 1, so it gives that month's length, for
        // example 28 or 29 for February and 31 for December.
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE], 23, 59] =
            59
        val day2 = sdf.format(calendar.time)
        return Pair<String, String>(day1, day2)
    }
}
