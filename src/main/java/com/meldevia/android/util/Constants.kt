/*
 * Groups app-wide constants into nested objects: a refresh delay, numeric API result codes, Long
 * exchange ids, membership group levels, verification-code types, invite and UTM parameter key
 * strings, and a device type code.
 */
package com.meldevia.android.util

object Constants {


    const val refreshDelay = 500

    object ApiCode {

        const val successCode = 0

        const val no_api_permission = 15

        const val google_2fa = 2021
        /**
         * ip_check here is 2022, while VerifyCodeType.ip_check is 3, so always qualify it with its
         * enclosing object.
         */
        const val ip_check = 2022
        const val auth_fail = 2023

        const val not_support_spot_or_future = 2107

        const val support_spots_but_not_support_futures = 2122

        const val no_refresh_card = 2114
        const val using_refresh_card_too_frequency = 2115

        const val withdrawals_or_transfer_enable = 2118

        const val one_strategy_same_pair_same_account = 8006

        const val new_pending_order = 8009
        /**
         * Values are not in declaration order: 8008 is declared after 8009.
         */
        const val pay_extra_need = 8008

        const val insufficient_servers = 8010

        const val invest_not_complete = 8011

    }

    // Binance Futures Test： BINANCE_FUTURES_USDT_M_TEST
    // Kraken Futures Test：KRAKEN_FUTURES_TEST

    // - BINANCE_SPOT(币安现货)
    // - BINANCE_FUTURES_USDT_M(币安合约)
    // - HUOBI(火币现货)
    // - KRAKEN_FUTURES
    // - KRAKEN_SPOT
    // - SIMULATE (模拟交易所)

    object ExchangeId {

        /**
         * Ids skip 7 and 8, and 11 follows 10, so they can't be treated as a dense index range.
         */
        const val BINANCE_SPOT_TEST = 1L // 测试
        const val HUOBI = 2L
        const val SIMULATE = 3L //模拟
        const val BINANCE_SPOT = 4L // 正式
        const val BINANCE_FUTURES_USDT_M_TEST = 5L // 合约 测试
        const val BINANCE_FUTURES_USDT_M = 6L // 正式

        const val KRAKEN_FUTURES= 9L // 正式
        const val KRAKEN_FUTURES_TEST = 11L // 测试

        const val KRAKEN_SPOT = 10L // 正式

    }

    /**
     * Levels run from 0 through 5 with no gaps.
     */
    object Group {
        const val free = 0L
        const val basic = 1L
        const val advance = 2L
        const val pro = 3L
        const val vip = 4L
        const val other = 5L
    }

    object VerifyCodeType {
        const val google = 1
        const val forget_password = 2
        const val ip_check = 3
        const val register = 4
    }


    object Invite {


        /**
         * Each value is the same text as its name, and the utm_ keys follow the standard UTM query
         * parameter names.
         */
        const val invitedCode = "invitedCode"

        const val utm_source = "utm_source"

        const val utm_medium = "utm_medium"

        const val utm_campaign = "utm_campaign"


    }

    /**
     *  android\ios\h5\other
     */
    object DeviceType {
        /**
         * android is the only device type defined here.
         */
        const val android = 1
    }

}
