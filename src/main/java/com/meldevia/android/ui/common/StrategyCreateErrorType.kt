/*
 * Three reasons strategy creation can fail; the values carry no data.
 */
package com.meldevia.android.ui.common

/**
 * Why a strategy could not be created; each has its own dialog.
 */
enum class StrategyCreateErrorType {
    NO_API_PERMISSION,
    ONLY_ONE_STRATEGY_CAN_RUN,
    INSUFFICIENT_SERVERS
}
