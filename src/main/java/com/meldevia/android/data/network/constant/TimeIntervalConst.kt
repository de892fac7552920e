package com.meldevia.android.data.network.constant

/**
 * 报告时间间隔常量 全部 7天 30天 60天 180天
 */
object TimeIntervalConst {
    /**
     * -1 means all time, kept apart from every real day count.
     */
    const val all = -1
    const val days_7 = 7
    const val days_30 = 30
    const val days_60 = 60
    const val days_180 = 180
}
