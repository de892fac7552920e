/*
 * Each alias is a top-level val initialised from its upper-case counterpart, so both names hold
 * the same Color and a change in Color.kt reaches these names too.
 */
package com.meldevia.android.ui.theme

import androidx.compose.ui.graphics.Color

// The lower-case names the screens import, for the colours Color.kt declares in upper case.
// Kept in their own file: in Color.kt the JVM getters of whitePure and WhitePure would clash.

val advanced = Advanced
val advancedLight = AdvancedLight
val basic = Basic
val basicLight = BasicLight
val blackDeep = BlackDeep
val blackGray = BlackGray
val blackPure = BlackPure
val blue = Blue
val cyan = Cyan
val darkGray = DarkGray
val deep = Deep
val disabled = Disabled
val disabledText = DisabledText
val fifthDeep = FifthDeep
val fourthDeep = FourthDeep
val gold = Gold
val goldLight = GoldLight
val goldText = GoldText
val gray = Gray
val grayLight = GrayLight
val lightGreen = LightGreen
val orangeLight = OrangeLight
val pagerIndicator = PagerIndicator
val pro = Pro
val proLight = ProLight
val red = Red
val redSecondDeep = RedSecondDeep
val thirdDeep = ThirdDeep
val transparent = Transparent
val vip = Vip
val vipLight = VipLight
val vipSecond = VipSecond
val white = White
val whiteDeepGray = WhiteDeepGray
val whitePure = WhitePure
val yellowDeep = YellowDeep

// Membership badge: white text on colorApprove, purple text on a white badge.
val colorApprove = Color(0xFF5B45D6)
/**
 * purple is a literal ARGB value defined here rather than an alias, so changes in Color.kt do not
 * reach it.
 */
val purple = Color(0xFF7B3FE4)

// Material shapes of the theme (small 4.dp, medium 8.dp, large 12.dp), as the screens import them.
val shapes = Shapes
