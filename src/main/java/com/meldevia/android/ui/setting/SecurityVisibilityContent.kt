/*
 * Draws the security part of a settings screen: a password-change entry, a two-factor
 * authentication switch and an IP access check switch. The on/off states and whether the password
 * row appears are all read from the UserSetting passed in. Toggling a switch goes to a callback
 * object built from the context and activity, and the password button hands the shared
 * changePassShow state to showChangePass. Nothing in this file keeps its own toggle state.
 */
package com.meldevia.android.ui.setting

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meldevia.android.R
import com.meldevia.android.common.NoRippleInteractionSource
import com.meldevia.android.data.network.model.user.UserSetting
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.disabled
import com.meldevia.android.ui.theme.thirdDeep
import com.meldevia.android.ui.theme.whiteDeepGray
import com.meldevia.android.ui.theme.whitePure

/**
 * Holds everything Content reads; userSetting may be null, and then the password row is hidden and
 * both switches draw as off.
 */
class SecurityVisibilityContent(
    private val userSetting: UserSetting?,
    private val activity: SettingActivity,
    private val changePassShow: MutableState<Boolean>,
    private val context: Context
){

    /**
     * Written as an AnimatedVisibilityScope extension, so it can only be called from inside an
     * animated-visibility content block; the body itself uses nothing from that scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The 16dp side padding here applies to every row below, so the rows add only vertical
        // padding of their own.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){

            /* 비밀번호가 있는 경우 보여집니다.*/
            if (userSetting?.registerType == 1L){
                /* 변경하기 클릭 가능한 버튼 */
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // The password row is shown only when registerType is exactly 1L; null or any
                    // other number, for example 2L, skips the whole column.
                    Text(
                        text = stringResource(id = R.string.password),
                        style = CustomTheme.typography.s12_medium_l20.copy(
                            color = CustomTheme.customColors.second
                        )
                    )



                    // The click lambda is remembered with changePassShow as its key, so
                    // recompositions reuse it and it is rebuilt only when a different state object
                    // is passed in.
                    activity.SettingButton(
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .fillMaxWidth()
                            .height(30.dp),
                        text = R.string.change_password,
                        onCheck = remember(changePassShow) { { showChangePass(changePassShow) } }
                    )
                }
            }

            /* 2단계 보안인증 Google OTP 연결 */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                /* FA2 Google 인증 설명 텍스트 */
                Text(
                    text = buildAnnotatedString {
                    // The authenticator label comes first in the base 12 style, and a plain space
                    // keeps it apart from the smaller note that follows.
                    append(stringResource(id = R.string.fa2))
                    append(" ")

                    // This span overrides the base style only for the text appended inside it:
                    // 10sp, normal weight and a slightly tightened letterSpacing of -0.3sp.
                    withStyle(
                        style = SpanStyle(
                            color = CustomTheme.customColors.second,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = (-0.3).sp
                        )
                    ) {
                        // The safety note is the only text that gets the smaller span style.
                        append(stringResource(R.string.google_authenticator_keep_safety))
                    }
                },
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )

                /* ON, OFF 설정 */
                Switch(
                    checked = (userSetting?.twoFACheck ?: -1L) == 1L,
                    onCheckedChange = AuthResultCallback(context, activity),
                    modifier = Modifier
                        .height(20.dp) // sizing
                        .padding(0.dp),
                    interactionSource = remember { NoRippleInteractionSource() },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = CustomTheme.customColors.highlight,
                        uncheckedThumbColor = if (CustomTheme.isInDarkTheme()) {
                            // Checked is true only for twoFACheck == 1L; a null setting or field
                            // falls back to -1L, and 0L also draws the switch off. In the dark
                            // theme the unchecked thumb uses the disabled color.
                            disabled
                        } else whitePure,
                        uncheckedTrackColor = if (CustomTheme.isInDarkTheme()) {
                            // An uncheckedTrackAlpha of 1f draws this track color fully opaque
                            // instead of the default translucent track.
                            thirdDeep
                        } else whiteDeepGray,
                        uncheckedTrackAlpha = 1f
                    )
                )
            }

            /* IP 접속 인증  */
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ){
                /* IP 접속 인증 설명 텍스트 */
                Text(
                    text = stringResource(id = R.string.ip_address_check),
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )

                /* ON, OFF 설정 */
                Switch(
                    checked = (userSetting?.ipAddressCheck ?: -1L) == 1L,
                    onCheckedChange = IpCheckCallback(context, activity),
                    modifier = Modifier
                        .height(20.dp) // sizing
                        .padding(0.dp),
                    interactionSource = remember { NoRippleInteractionSource() },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = CustomTheme.customColors.highlight,
                        uncheckedThumbColor = if (CustomTheme.isInDarkTheme()) {
                            // Same rule as the two-factor switch: only ipAddressCheck == 1L shows
                            // on. A new IpCheckCallback is passed on each recomposition.
                            disabled
                        } else whitePure,
                        uncheckedTrackColor = if (CustomTheme.isInDarkTheme()) {
                            // These dark and light unchecked colors match the two-factor switch,
                            // so both toggles look the same when off.
                            thirdDeep
                        } else whiteDeepGray,
                        uncheckedTrackAlpha = 1f
                    )
                )
            }
        }
    }
}
