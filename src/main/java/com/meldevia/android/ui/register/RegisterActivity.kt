/*
 * Builds the sign-up screen in Compose and sends the user to the main page once a login response
 * succeeds. ProvideCompose returns early for a user who is already logged in; otherwise it binds
 * each form field to a view-model value and hands validation and submission to view-model methods
 * and helper composables. A GeeTest captcha client is created once per composition, kept in a
 * field, and destroyed in onDestroy. The stored invite code fills the referral field on first
 * composition and again in onNewIntent. Navigation to login or main goes through ARouter paths and
 * then finishes this activity.
 */
package com.meldevia.android.ui.register

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.launch
import androidx.activity.viewModels
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.data.network.Error
import com.meldevia.android.data.network.Success
import com.meldevia.android.data.network.model.GoogleLogin
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.CustomThemeEnum
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.LoginWithGoogle
import com.meldevia.android.util.geetest.GeeTestUtils
import com.meldevia.android.util.observe
import com.meldevia.android.util.observeAsMutableState
import com.meldevia.android.util.userLoginIn
import com.geetest.captcha.GTCaptcha4Client
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterActivity : BaseComponentActivity<RegisterViewModel>() {
    override val viewModel: RegisterViewModel by viewModels()
    /**
     * Mirrors the remembered captcha client so onDestroy can reach it outside composition; stays
     * null if composition returned early for a logged-in user.
     */
    private var gtCaptcha4Client: GTCaptcha4Client? = null

    @Composable
    override fun ProvideCompose() {
        // A logged-in user never sees the form: the activity navigates to main and finishes, and
        // nothing below is composed or observed.
        if (userLoginIn()) {
            this.toMainPage()
            return
        }
        // remember keeps a single captcha client across recompositions; without it every
        // recomposition would build a new client and the field would lose track of the one shown.
        val gtCaptcha4ClientState = remember {
            mutableStateOf(GeeTestUtils.newGTCaptcha4Client(this))
        }
        // Reassigned on each recomposition, but remember makes it the same client each time.
        gtCaptcha4Client = gtCaptcha4ClientState.value
        // Fields declared with var are written by the input callbacks below; the val ones are only
        // read from view-model state.
        var emailState by viewModel.email.observeAsMutableState("")
        val emailErrorState by viewModel.emailError.observeAsMutableState(false)
        val emailErrorNoticeState by viewModel.emailErrorNotice.observeAsMutableState("")
        var passState by viewModel.pass.observeAsMutableState("")
        val passErrorState by viewModel.passError.observeAsMutableState(false)
        var passViewState by viewModel.passView.observeAsMutableState(false)
        val passErrorNoticeState by viewModel.passErrorNotice.observeAsMutableState("")
        var repassState by viewModel.repass.observeAsMutableState("")
        val repassErrorState by viewModel.repassError.observeAsMutableState(false)
        var repassViewState by viewModel.repassView.observeAsMutableState(false)
        val repassErrorNoticeState by viewModel.repassErrorNotice.observeAsMutableState("")
        var emailCodeState by viewModel.emailCode.observeAsMutableState("")
        val emailButtonEnableState by viewModel.emailCodeEnable.observeAsMutableState(true)
        val emailCodeButtonTextState by viewModel.emailCodeButtonText.observeAsMutableState(getString(R.string.send))
        val emailCodeErrorState by viewModel.emailCodeError.observeAsMutableState(false)
        var agreeState by viewModel.agree.observeAsMutableState(false)
        var agreeErrorState by viewModel.agreeError.observeAsMutableState(false)

        // Only a Success result leads to the main page; an Error or any other response leaves the
        // user on the form.
        observe(viewModel.loginResponse) {
            if (it !is Error && it is Success) {
                this.toMainPage()
            }
        }

        // Keyed on Unit, so the stored invite code is copied in only once, on first composition;
        // with no stored code the referral starts as an empty string.
        LaunchedEffect(Unit) {
            viewModel.referralId.value = preferencesHelper.getInviteCode() ?: ""
        }
        
        BackHandler(false) {
            this.toLogin()
        }
        RegisterCompose {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_40))
            )
            Text(
                text = getString(R.string.sign_up),
                color = CustomTheme.customColors.primary,
                style = CustomTheme.typography.s22_bold_l20
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_10))
            )
            // The annotation is pushed after the plain prefix and never popped, so it covers only
            // the trailing log-in text up to the end of the string.
            val annotatedString = buildAnnotatedString {
                append(getString(R.string.have_account) + " ")
                pushStringAnnotation(
                    tag = getString(R.string.log_in),
                    annotation = getString(R.string.log_in)
                )
                withStyle(
                    style = SpanStyle(
                        color = CustomTheme.customColors.highlight,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(getString(R.string.log_in))
                }
            }

            // Clicks are matched by character offset: a tap inside the prefix finds no annotation
            // and does nothing, while a tap on the underlined log-in span finds one and opens
            // login.
            ClickableText(
                text = annotatedString,
                style = CustomTheme.typography.s14_medium_l16.copy(
                    color = CustomTheme.customColors.second
                ),
                onClick = { offset ->
                    annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.let {
                        this@RegisterActivity.toLogin()
                    }
                },
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_16))
            )
            // Email input: no trailing icons and viewValue fixed at true, so no show/hide toggle
            // applies; setViewValue is a no-op to match.
            SimpleInput(
                value = emailState,
                valueError = emailErrorState,
                setValue = {
                    emailState = it
                },
                leadingIcon = R.drawable.ic_email,
                placeholder = getString(R.string.email),
                errorMsg = emailErrorNoticeState,
                trailingIcon = null,
                trailingIcon2 = null,
                viewValue = true,
                setViewValue = {},
                validInput = { viewModel.validEmail(it) }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_16))
            )

            // Password input: the two eye drawables are passed alongside passViewState, and the
            // toggle writes the new visibility back through setViewValue.
            SimpleInput(
                value = passState,
                valueError = passErrorState,
                setValue = {
                    passState = it
                },
                leadingIcon = R.drawable.ic_lock,
                placeholder = getString(R.string.password),
                errorMsg = passErrorNoticeState,
                trailingIcon = R.drawable.ic_eyes_close,
                trailingIcon2 = R.drawable.ic_eyes_open,
                setViewValue = {
                    passViewState = it
                },
                viewValue = passViewState,
                keyboardType = KeyboardType.Password,
                validInput = { viewModel.validPass(it) }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_16))
            )

            // Repeat-password input, with its own visibility state so the two password fields
            // toggle independently; the Next IME action moves focus onward.
            SimpleInput(
                value = repassState,
                valueError = repassErrorState,
                setValue = {
                    repassState = it
                },
                leadingIcon = R.drawable.ic_lock,
                placeholder = getString(R.string.password_repeat),
                errorMsg = repassErrorNoticeState,
                trailingIcon = R.drawable.ic_eyes_close,
                trailingIcon2 = R.drawable.ic_eyes_open,
                setViewValue = {
                    repassViewState = it
                },
                viewValue = repassViewState,
                imeAction = ImeAction.Next,
                keyboardType = KeyboardType.Password,
                validInput = { viewModel.validRepass(it) }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_16))
            )
    
            // Email verification-code input; its error text is a fixed string rather than a
            // view-model notice like the fields above.
            SimpleEmailSendInput(
                value = emailCodeState,
                valueError = emailCodeErrorState,
                setValue = {
                    emailCodeState = it
                },
                leadingIcon = R.drawable.ic_safe_guard,
                placeholder = getString(R.string.code_6_digital),
                errorMsg = getString(R.string.email_code_error),
                validInput = { viewModel.validEmailCode(it) },
                imeAction = ImeAction.Done,
                trailingContent = {
                    EmailCodeButton(
                        emailButtonEnableState,
                        this@RegisterActivity,
                        gtCaptcha4ClientState,
                        emailCodeButtonTextState
                    )()
                }
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_16))
            )
            
            // Reads and writes viewModel.referralId directly instead of through an observed
            // delegate, so the value written in LaunchedEffect or onNewIntent appears here.
            SimpleInput(
                value = viewModel.referralId.value,
                valueError = false,
                setValue = {
                    viewModel.referralId.value = it
                },
                leadingIcon = R.drawable.ic_referral,
                placeholder = getString(R.string.referral_id),
                errorMsg = "",
                trailingIcon = null,
                trailingIcon2 = null,
                viewValue = true,
                setViewValue = {},
                enable = preferencesHelper.getInviteCode().isNullOrBlank() || preferencesHelper.getInviteCodeUsed(),
                imeAction = ImeAction.Done
            )
            
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_30))
            )

            // Flipping this flag is what replays the shake on the agreement checkbox; its value
            // matters only as a change, not as true or false.
            val agreeTrigger = remember {
                mutableStateOf(false)
            }
            var agreeTriggerValue by agreeTrigger
            // Each flip of agreeTriggerValue changes the target state and starts a new transition
            // run.
            val agreeTransition = updateTransition(
                targetState = agreeTriggerValue,
                label = "shake"
            )
            // Both target states map to 0.dp, so the checkbox always ends at its normal position.
            // Only a flip to false plays the keyframes below; a flip to true tweens between two
            // 0.dp values.
            val offsetValue by agreeTransition.animateDp(
                transitionSpec = {
                    when (targetState) {
                        false -> {
                            // Over 200 ms: hold at 0.dp until 100 ms, reach 10.dp at 150 ms, then
                            // the 360.dp frame at 200 ms.
                            keyframes<Dp> {
                                durationMillis = 200
                                0.dp at 0
                                0.dp at 100
                                10.dp at 150
                                360.dp at 200
                            }
                        }

                        true -> {
                            tween(
                                durationMillis = 200,
                                easing = LinearEasing
                            )
                        }
                    }
                },
                label = "shakeOffset"
            ) {
                if (it) {
                    0.dp
                } else {
                    0.dp
                }
            }

            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_48)),
                onClick = {
                    viewModel.onHideKeyboardClick(this@RegisterActivity)
                    if (!agreeState) {
                        viewModel.agreeError.value = true
                        viewModel.showMsgErr(R.string.please_agree_policy)
                        agreeTriggerValue = !agreeTriggerValue
                        return@Button
                    }
                    viewModel.registerBizCode = null
                    RegisterClick(this@RegisterActivity, agreeState, agreeTrigger)()
                },
                enabled = viewModel.registerButtonEnable.value,
                shape = CustomTheme.shapes.round_dp_6,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure,
                    disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                    disabledContentColor = CustomTheme.customColors.colorCancelBtn
                ),
                contentPadding = PaddingValues(16.dp, 0.dp)
            ) {
                Text(text = getString(R.string.sign_up), color = whitePure)
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.dp_9))
            )
            // The checkbox and the agreement text share this Box: the icon sits at the top-left
            // and the text's first-line indent leaves room for it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                // zIndex 100 draws the icon above the text, so the overlapping text does not cover
                // its click area.
                Icon(
                    modifier = Modifier
                        .zIndex(100f)
                        .offset {
                            IntOffset(offsetValue.roundToPx(), 0)
                        }
                        .clickable {
                            agreeErrorState = false
                            agreeState = !agreeState
                        }
                        .background(Color.Transparent)
                        .size(18.dp),
                    painter = painterResource(
                        id = if (agreeState) {
                            R.drawable.ic_selected
                        } else {
                            R.drawable.ic_check_box_outline_blank
                        }
                    ),
                    contentDescription = "",
                    tint = if (agreeErrorState) {
                        CustomTheme.customColors.error
                    } else {
                        if (agreeState) {
                            Color.Unspecified
                        } else {
                            CustomTheme.customColors.second
                        }
                    }
                )
                val privacyPolicy = stringResource(R.string.privacy_policy)
                val termOfUse = stringResource(R.string.term_of_use)
                // Two annotated spans are built, each pushed and popped, so the plain connecting
                // text between them has no annotation and does nothing when tapped.
                val annotatedString = buildAnnotatedString {
                    append(getString(R.string.agree_policy) + " ")
                    // The localized link text is used as its own tag, so AgreementLinkClick must
                    // be given these same strings to tell the two links apart.
                    pushStringAnnotation(
                        tag = termOfUse,
                        annotation = termOfUse
                    )
                    withStyle(
                        style = SpanStyle(
                            color = CustomTheme.customColors.highlight,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(termOfUse)
                    }
                    pop()
                    append(" " + getString(R.string.and) + " ")
                    pushStringAnnotation(tag = privacyPolicy, annotation = privacyPolicy)
                    withStyle(
                        style = SpanStyle(
                            color = CustomTheme.customColors.highlight,
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(privacyPolicy)
                    }
                    pop()
                }
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.dp_2)),
                    style = CustomTheme.typography.s14_medium_l16.copy(
                        color = CustomTheme.customColors.second,
                        textIndent = TextIndent(26.sp, 3.sp),
                    ),
                    onClick = AgreementLinkClick(
                        annotatedString,
                        termOfUse,
                        privacyPolicy,
                        this@RegisterActivity
                    ),
                )
            }
        }
    }

    @Composable
    fun TopImageAndText(toLoginClick: () -> Unit) {
        // SpaceBetween with three children puts the back arrow at the start, the logo in the
        // middle and the empty box at the end.
        Row(
            Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back arrow; clip comes before clickable so the press ripple follows the medium
            // shape.
            Icon(
                painter = painterResource(R.drawable.ic_left_arror),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dp_24))
                    .clip(shapes.medium)
                    .clickable { toLoginClick() },
                tint = CustomTheme.customColors.primary
            )
            Image(
                painter = painterResource(R.drawable.ic_atp_logo),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dp_44))
            )
            // Empty box the same 24dp size as the arrow, so the logo stays centred between
            // equal-width ends.
            Box(
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dp_24))
            ) {
            }
        }
    }

    @Composable
    fun RegisterCompose(childrenCompose: @Composable () -> Unit) {
        // Column for the whole page: the header row stays fixed and only the content Box below it
        // scrolls.
        Column(
            modifier = Modifier
                .background(CustomTheme.customColors.backgroundHighlight)
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.dp_16))
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopImageAndText {
                this@RegisterActivity.toLogin()
            }
            // verticalScroll lets a long form or a small screen scroll all the fields into view.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The caller's fields go here, laid out top to bottom and centred
                    // horizontally.
                    childrenCompose()
                }
                // Aligned to the bottom of the scrolling Box, but given no children, so nothing is
                // drawn there.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                }
            }
        }
    }

    private fun toMainPage() {
        // REORDER_TO_FRONT brings an existing main activity forward instead of stacking another;
        // finish then takes this screen off the stack.
        ARouter.getInstance().build("/atp/main")
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation()
        finish()
    }

    fun toLogin() {
        // Same pattern as toMainPage, aimed at the login route; used by the back arrow and the
        // log-in link.
        ARouter.getInstance().build("/atp/login")
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation()
        finish()
    }


    @Composable
    override fun ProvideComposeLightPreview() {
        // Preview renders only the page frame and header in the dark theme, with no form content.
        CustomTheme(CustomThemeEnum.DARK) {
            RegisterCompose {

            }
        }
    }


    @Composable
    fun SignInWithGoogle() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 63.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom
        ) {
            Text(
                text = stringResource(R.string.log_in_with_other_description),
                modifier = Modifier.width(
                    IntrinsicSize.Max
                ),
                color = CustomTheme.customColors.second,
                textAlign = TextAlign.Center,
                style = CustomTheme.typography.s14_medium_l16
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_10)))
            // The launcher is registered during composition; the callback gets the credential
            // string, or null when none came back.
            val googleLogin = googleLoginInit {
                // Null or blank credentials show a generic error instead of calling the view
                // model.
                if (!it.isNullOrBlank()) {
                    viewModel.onGooGleLogin(
                        GoogleLogin(
                            credential = it,
                            device = 1,
                            invitedCode = viewModel.referralId.value.let { referenceId ->
                                if (referenceId.isBlank()) null else referenceId
                            },
                            utmCampaign = preferencesHelper.getUtmCampaign(),
                            utmMedium = preferencesHelper.getUtmMedium(),
                            utmSource = preferencesHelper.getUtmSource(),
                            agentToken = preferencesHelper.getAgentToken()
                        )
                    )
                } else {
                    viewModel.showMsgErr(R.string.error)
                }
            }
            Box(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dp_48))
                    .height(dimensionResource(R.dimen.dp_48))
                    .background(CustomTheme.customColors.inputBackground, CustomTheme.shapes.round_dp_24)
                    .clip(CircleShape)
                    .clickable {
                        // The contract takes Unit as input, so launch needs no argument.
                        googleLogin.launch()
                    },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_google),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.dp_24))
                )
            }
        }
    }

    @Composable
    private fun googleLoginInit(
        onResult: (String?) -> Unit
    ): ManagedActivityResultLauncher<Unit, String?> {
        // A new contract object is made on each recomposition, while
        // rememberLauncherForActivityResult keeps the launcher it registered.
        val loginWithGoogle = LoginWithGoogle()
        return rememberLauncherForActivityResult(contract = loginWithGoogle) { onResult(it) }
    }

    /**
     * Runs when an intent is delivered to an existing instance; the referral is refreshed from
     * preferences only when a non-blank code is stored, so an entry already in the field is not
     * wiped.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val inviteCode = preferencesHelper.getInviteCode()
        if (!inviteCode.isNullOrBlank()) {
            viewModel.referralId.value = inviteCode
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call because the field stays null when ProvideCompose returned early before
        // creating a client.
        gtCaptcha4Client?.destroy()
    }
}
