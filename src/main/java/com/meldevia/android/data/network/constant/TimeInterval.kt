package com.meldevia.android.data.network.constant

/**
 * 时间间隔
 */
data class TimeInterval(val interval:Int, val description:String)
