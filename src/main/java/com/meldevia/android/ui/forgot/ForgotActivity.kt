/*
 * Builds the forgot-password screen in Compose, where the user enters an email, requests a code
 * through a captcha client, types a new password twice and submits the reset. Every field reads a
 * value from the view model through observeAsMutableState and, where it can be edited, gets a
 * setter that sends edits back; validation callbacks also go to the view model. The captcha client
 * is created once per composition and copied into a field so that onDestroy can release it. A
 * successful reset shows a message, pauses briefly, then routes to the login screen and finishes
 * this activity.
 */
package com.meldevia.android.ui.forgot

import com.meldevia.android.ui.base.BaseComponentActivity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.main.strategy.Loading
import com.meldevia.android.ui.register.SimpleEmailSendInput
import com.meldevia.android.ui.register.SimpleInput
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.gray
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.geetest.GeeTestUtils
import com.meldevia.android.util.observeAsMutableState
import com.geetest.captcha.GTCaptcha4Client
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

/**
 * Hilt entry point, so Hilt can inject into this activity before the view model below is first
 * used.
 */
@AndroidEntryPoint
class ForgotActivity : BaseComponentActivity<ForgotViewModel>() {

    /**
     * Assigned only during composition, so it is still unset if the activity is destroyed before
     * ProvideCompose first runs.
     */
    private lateinit var gtCaptcha4Client: GTCaptcha4Client

    /**
     * The view model is created lazily on first access and is scoped to this activity, so it
     * survives configuration changes.
     */
    override val viewModel by viewModels<ForgotViewModel>()

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check stops destroy() from throwing an
        // UninitializedPropertyAccessException when composition never ran.
        if (::gtCaptcha4Client.isInitialized) {
            gtCaptcha4Client.destroy()
        }
    }

    /**
     * compose 代码编写处
     */
    @Composable
    override fun ProvideCompose() {
        // remember keeps one client across recompositions, so the captcha client is not rebuilt
        // each time the screen redraws; a recreated activity gets a new one.
        val gtCaptchaClient by remember {
            mutableStateOf(GeeTestUtils.newGTCaptcha4Client(this))
        }

        // Runs on every recomposition, but remember returns the same instance each time, so the
        // field always holds the client that the send button uses.
        gtCaptcha4Client = gtCaptchaClient

        // Each call gives the current value and, where destructured, a setter; the literal is the
        // value shown until the view model supplies one.
        val (email, setEmail) = viewModel.email.observeAsMutableState("")
        val (emailError) = viewModel.emailError.observeAsMutableState(false)
        val (emailErrorNotice) = viewModel.emailErrorNotice.observeAsMutableState("")
        val (pass, setPass) = viewModel.pass.observeAsMutableState("")
        val (passError) = viewModel.passError.observeAsMutableState(false)
        val (passView, setPassView) = viewModel.passView.observeAsMutableState(false)
        val (passErrorNotice) = viewModel.passErrorNotice.observeAsMutableState("")
        val (repass, setRepass) = viewModel.repass.observeAsMutableState("")
        val (repassError) = viewModel.repassError.observeAsMutableState(false)
        val (repassView, setRepassView) = viewModel.repassView.observeAsMutableState(false)
        val (repassErrorNotice) = viewModel.repassErrorNotice.observeAsMutableState("")
        val (emailCode, setEmailCode) = viewModel.emailCode.observeAsMutableState("")
        val (emailCodeEnable) = viewModel.emailCodeEnable.observeAsMutableState(true)
        // The initial button label comes from a string resource; the view model can replace it
        // through emailCodeButtonText.
        val (emailCodeButtonText) = viewModel.emailCodeButtonText.observeAsMutableState(getString(R.string.send))
        val (emailCodeError) = viewModel.emailCodeError.observeAsMutableState(false)

        // With enabled set to false, this handler never intercepts the system back press, so back
        // uses the default activity behaviour and not toLogin.
        BackHandler(enabled = false, onBack = ::toLogin)

        // The children below go inside ContentCompose's scrolling column, under the fixed top bar.
        ContentCompose {
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_40)))

            Text(
                text = getString(R.string.forgot_pass),
                color = CustomTheme.customColors.primary,
                style = CustomTheme.typography.s22_bold_l20,
            )

            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_41)))

            // The email field has no visibility toggle. viewValue is fixed to true and setViewValue
            // does nothing, so the text is always shown in plain form.
            SimpleInput(
                value = email,
                valueError = emailError,
                errorMsg = emailErrorNotice,
                setValue = setEmail,
                placeholder = getString(R.string.email),
                leadingIcon = R.drawable.ic_email,
                trailingIcon = null,
                trailingIcon2 = null,
                viewValue = true,
                setViewValue = {},
                contentPadding = PaddingValues(16.dp, 0.dp),
                validInput = { viewModel.validEmail(it) },
            )
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_16)))
            // The trailing lambda supplies the send button shown inside the code input; the error
            // text for this field is a fixed resource, not a view-model value.
            SimpleEmailSendInput(
                value = emailCode,
                valueError = emailCodeError,
                errorMsg = getString(R.string.email_code_error),
                setValue = setEmailCode,
                placeholder = getString(R.string.code_6_digital),
                leadingIcon = R.drawable.ic_safe_guard,
                validInput = { viewModel.validEmailCode(it) },
                imeAction = ImeAction.Next,
            ) {
                // The click passes this activity and the remembered captcha client to the view
                // model, which starts the send; emailCodeEnable decides whether the button can be
                // pressed.
                Button(
                    onClick = { viewModel.onEmailSendClick(this@ForgotActivity, gtCaptchaClient) },
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.dp_66))
                        .height(dimensionResource(R.dimen.dp_46)),
                    enabled = emailCodeEnable,
                    shape = CustomTheme.shapes.round_dp_6,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = whitePure,
                        disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                        disabledContentColor = gray,
                    ),
                    contentPadding = PaddingValues(16.dp, 0.dp),
                ) {
                    AtpText(
                        emailCodeButtonText,
                        style = CustomTheme.typography.s14_medium_l16,
                    )
                }
            }
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_16)))
            // passView picks which trailing eye icon is shown and whether the password is visible;
            // tapping the icon calls setPassView.
            SimpleInput(
                value = pass,
                valueError = passError,
                errorMsg = passErrorNotice,
                setValue = setPass,
                placeholder = getString(R.string.password),
                leadingIcon = R.drawable.ic_lock,
                trailingIcon = R.drawable.ic_eyes_close,
                trailingIcon2 = R.drawable.ic_eyes_open,
                viewValue = passView,
                setViewValue = setPassView,
                validInput = { viewModel.validPass(it) },
                keyboardType = KeyboardType.Password,
            )
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_16)))
            // As the last field, it uses ImeAction.Done instead of Next; validRepass checks the
            // input against the view model's rules for the repeated password.
            SimpleInput(
                value = repass,
                valueError = repassError,
                errorMsg = repassErrorNotice,
                setValue = setRepass,
                placeholder = getString(R.string.password_repeat),
                leadingIcon = R.drawable.ic_lock,
                trailingIcon = R.drawable.ic_eyes_close,
                trailingIcon2 = R.drawable.ic_eyes_open,
                viewValue = repassView,
                setViewValue = setRepassView,
                validInput = { viewModel.validRepass(it) },
                imeAction = ImeAction.Done,
                keyboardType = KeyboardType.Password,
            )
            Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_30)))

            // Read during composition, so the button's enabled state and the spinner below follow
            // the view model's current value.
            val resetEnable = viewModel.resetEnable.value

            Button(
                onClick = {
                    viewModel.resetPass {
                        viewModel.showMsgSuccess(R.string.reset_ok)
                        // The 500 ms pause keeps this screen up for a moment after the success
                        // message, before navigation starts.
                        delay(500)
                        // toLogin also finishes this activity, so it is left only after the pause.
                        toLogin()
                    }
                },
                modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen.dp_48)),
                enabled = resetEnable,
                shape = CustomTheme.shapes.round_dp_6,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure,
                    disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                    disabledContentColor = CustomTheme.customColors.primary,
                ),
                contentPadding = PaddingValues(16.dp, 0.dp),
            ) {
                // The spinner's visibility is the inverse of resetEnable, so it appears whenever
                // the reset button is disabled.
                Loading(
                    !viewModel.resetEnable.value,
                    size = 14.dp,
                )
                Text(
                    text = getString(R.string.reset),
                    style = CustomTheme.typography.s14_medium_l16,
                )
            }
        }
    }

    /**
     * compose 代码编写处，浅色布局
     */
    @Composable
    override fun ProvideComposeLightPreview() {
    }

    /**
     * 返回到登录界面
     */
    private fun toLogin() {
        // Opens the login route with FLAG_ACTIVITY_REORDER_TO_FRONT, which moves an existing login
        // activity in the task to the front instead of stacking a new one.
        ARouter.getInstance()
            .build("/atp/login")
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation()
        // Finishing removes this screen from the back stack, so going back from login does not
        // return here.
        finish()
    }

    /**
     * Draws the top bar: a back arrow that calls toLoginClick, the logo, and an empty box on the
     * right.
     */
    @Composable
    private fun TopImageAndText(
        toLoginClick: () -> Unit,
    ) {
        // SpaceBetween spreads the three children to the edges and the middle; the right-hand box
        // makes the sides equal so the logo sits centred.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clip goes before clickable, so the press ripple is drawn inside the rounded
            // shape.
            Icon(
                painter = painterResource(R.drawable.ic_left_arror),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(R.dimen.dp_24))
                    .clip(shapes.medium)
                    .clickable { toLoginClick() },
                tint = CustomTheme.customColors.primary,
            )
            // An empty contentDescription gives accessibility services no label for the logo.
            Image(
                painter = painterResource(R.drawable.ic_atp_logo),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(R.dimen.dp_44)),
            )
            // dummy
            Box(modifier = Modifier.size(dimensionResource(R.dimen.dp_24))) {}
        }
    }

    /**
     * Wraps screen content in a full-size column with a fixed top bar; only the inner column
     * scrolls, so the header stays in place while the form moves.
     */
    @Composable
    fun ContentCompose(
        childrenCompose: @Composable () -> Unit,
    ) {
        // statusBarsPadding keeps the content below the status bar, and the horizontal and top
        // paddings are added after it.
        Column(
            modifier = Modifier
                .background(CustomTheme.customColors.backgroundHighlight)
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = dimensionResource(R.dimen.dp_16))
                .padding(top = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The arrow in the top bar takes the user back to login through toLogin, since the
            // system back press is not redirected.
            TopImageAndText(::toLogin)
            // verticalScroll lets a tall form stay reachable when the keyboard or a short screen
            // cuts the space available.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                childrenCompose()
            }
        }
    }
}
