/*
 * Route path strings, all under the /atp prefix; the personal-section pages share /atp/myself, and
 * detail pages add a segment to their parent's path.
 */
package com.meldevia.android.constant

object RouteConst {
    const val SPLASH = "/atp/splash"
    const val WELCOME = "/atp/welcome"
    /**
     * The explicit String type changes nothing; the constants without it are inferred as String
     * too.
     */
    const val IP_DETECT: String = "/atp/ipDetect"
    const val LOGIN: String = "/atp/login"
    const val REGISTER: String = "/atp/register"
    const val FORGOT_PASSWORD: String = "/atp/forgot"
    const val TWO_FA: String = "/atp/2fa"
    const val MAIN = "/atp/main"

    const val WEB_VIEW = "/atp/webView"
    const val STRATEGY_DETAIL = "/atp/strategy/detail"
    const val RECOMMENDATION_DETAIL = "/atp/recommendation/detail"

    // myself
    const val HELP = "/atp/myself/help"
    const val CONTACT_US = "/atp/myself/contactUs"
    const val SETTINGS = "/atp/myself/settings"
    const val ABOUT_US = "/atp/myself/aboutUs"
    const val EXCHANGE = "/atp/myself/exchange"
    /**
     * Extends EXCHANGE's path by one segment, so it must stay distinct from EXCHANGE when compared
     * by exact string.
     */
    const val EXCHANGE_DETAIL = "/atp/myself/exchange/detail"
    const val REMINDER = "/atp/myself/reminder"
    const val SWITCH_THEME = "/atp/myself/switchTheme"
    const val PRIVACY_POLICY = "/atp/myself/privacyPolicy"
    const val SECURITY = "/atp/myself/security"
    const val INVESTMENT_PREFERENCE = "/atp/myself/investmentPreference"
    const val MEMBERSHIP = "/atp/myself/membership"
    const val ORDERS = "/atp/myself/orders"
    const val PURCHASE_SERVER = "/atp/myself/purchaseServer"
}
