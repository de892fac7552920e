/*
 * Holds a USD profit as either a whole Long or a Double.
 */
package com.meldevia.android.data.network.model

sealed class ProfitUsd {
    class IntegerValue(val value: Long): ProfitUsd()
    class DoubleValue(val value: Double): ProfitUsd()
}
