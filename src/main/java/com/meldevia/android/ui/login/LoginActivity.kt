/*
 * Builds the Compose login screen and sends its login results onward to the next screen. The form
 * has email and password fields, a sign-in button, forgot-password and sign-up links, and a Google
 * login button. ProvideCompose owns the field and validity states and hands them to the field
 * composables as values plus setter lambdas. It gives the states themselves to SignInClickHandler,
 * along with a remembered captcha client and a last-click holder. A successful response on
 * viewModel.loginResponse moves the user to the main route. Invite-code deep links are read on
 * first composition and again on every new intent, and are stored in preferencesHelper.
 */
package com.meldevia.android.ui.login

import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.App
import com.meldevia.android.R
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.Error
import com.meldevia.android.data.network.Success
import com.meldevia.android.data.network.model.GoogleLogin
import com.meldevia.android.data.network.model.agent.AgentExposureReq
import com.meldevia.android.ui.base.BaseComponentActivity
import com.meldevia.android.ui.common.AtpButton2
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.CustomThemeEnum
import com.meldevia.android.ui.theme.shapes
import com.meldevia.android.util.LoginWithGoogle
import com.meldevia.android.util.geetest.GeeTestUtils
import com.meldevia.android.util.observe
import com.meldevia.android.util.userLoginIn
import com.geetest.captcha.GTCaptcha4Client
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Hilt injection lets viewModels() below supply the LoginViewModel that BaseComponentActivity is
 * parameterised with.
 */
@AndroidEntryPoint
class LoginActivity : BaseComponentActivity<LoginViewModel>() {

    override val viewModel: LoginViewModel by viewModels()
    /**
     * Set from the remembered captcha state during composition, so it is only initialized once
     * ProvideCompose has run; onDestroy checks for that.
     */
    private lateinit var gtCaptcha4Client: GTCaptcha4Client

    override fun onDestroy() {
        super.onDestroy()
        // The guard matters because onDestroy can run before any composition has assigned the
        // field, and touching an uninitialized lateinit property throws.
        if (::gtCaptcha4Client.isInitialized) {
            gtCaptcha4Client.destroy()
        }
    }

    @Composable
    override fun ProvideCompose() {

        // remember keeps one client across recompositions, so the click handler and the activity
        // field refer to the same instance instead of a new client on every recomposition.
        val gtState = remember {
            mutableStateOf(
                GeeTestUtils.newGTCaptcha4Client(this@LoginActivity)
            )
        }
        // Runs on every recomposition, but it stores the same remembered object each time, which
        // is the one onDestroy tears down.
        gtCaptcha4Client = gtState.value
        Log.d("GTCaptcha4Client","${gtState.hashCode()}")

        // A mutable Long holder that survives recomposition; it is handed to the click handler
        // rather than kept as Compose state, so writing to it does not trigger recomposition.
        val lastClickTime = remember {
            Ref.LongRef()
        }

        // Only Success is acted on: it opens the main route and finishes this activity in the
        // completion callback. Error leaves the screen as it is.
        observe(viewModel.loginResponse) {
            when (it) {
                is Error -> {
                }
                is Success -> {
                    startActivity("/atp/main", this@LoginActivity) {
                        finish()
                    }
                }
            }
        }

        // The Unit key runs this once when the composable enters composition, not on
        // recompositions. Later links come in through onNewIntent.
        LaunchedEffect(Unit) {
            extractInviteDeepLink()
        }

        // The response observer and the deep-link effect are registered above this check, so both
        // still run for a user who is already logged in. Returning early skips building the form.
        if (userLoginIn()) {
            toMainPage()
            return
        }

        LoginCompose {
            // Each field keeps both its MutableState object and a delegated var. The delegates
            // feed the composables below, and the raw states are passed to the click handler.
            val emailState = remember {
                mutableStateOf("")
            }
            var email by emailState

            val passwordState = remember {
                mutableStateOf("")
            }
            var password by passwordState

            // Both flags start true, so no error row is shown until a field loses focus empty or
            // the click handler marks it invalid.
            val emailValidState = remember {
                mutableStateOf(true)
            }
            var emailValid by emailValidState

            val passwordValidState = remember {
                mutableStateOf(true)
            }
            var passwordValid by passwordValidState

            TopImageAndText()

            TextFieldEmail(
                email = email,
                emailValid = emailValid,
                setAcc = {
                    email = it
                },
                setEmailValid = {
                    emailValid = it
                }
            )

            TextFieldPassword(
                txtPass = password,
                passwordValid = passwordValid,
                setPass = {
                    password = it
                },
                setPasswordValid = {
                    passwordValid = it
                }
            )

            // The field states are passed, so the click revalidates them and reads them as they
            // stand at the moment of the click.
            SignInButton(
                SignInClickHandler(
                    activity = this@LoginActivity,
                    gtCaptcha4Client = gtState,
                    lastClickTime = lastClickTime,
                    emailState = emailState,
                    emailValidState = emailValidState,
                    passwordState = passwordState,
                    passwordValidState = passwordValidState
                )
            )

            SignInWithGoogle()

        }
    }

    /**
     * REORDER_TO_FRONT brings an existing main activity forward rather than stacking a new copy.
     * finish() then removes the login screen from the back stack.
     */
    private fun toMainPage() {
        ARouter.getInstance().build("/atp/main")
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation()
        finish()
    }

    @Composable
    internal fun TopImageAndText() {
        //logo
        Image(
            painter = painterResource(id = R.drawable.ic_atp_logo),
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.dp_44))
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_40)))

        //title
        Text(
            text = stringResource(id = R.string.log_in),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = CustomTheme.customColors.primary,
            textAlign = TextAlign.Center,
            style = CustomTheme.typography.s22_bold_l20
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_10)))

        //description
        Text(
            text = stringResource(id = R.string.login_description),
            modifier = Modifier.width(IntrinsicSize.Max),
            color = CustomTheme.customColors.second,
            textAlign = TextAlign.Center,
            style = CustomTheme.typography.s14_medium_l16
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_16)))
    }

    /**
     * Stateless apart from its own focus flag: the caller owns the text and validity, and this
     * composable reports changes through setAcc and setEmailValid.
     */
    @Composable
    internal fun TextFieldEmail(
        email: String,
        emailValid: Boolean = true,
        setAcc: (String) -> Unit = {},
        setEmailValid: (Boolean) -> Unit = {}
    ) {
        // Starts true, so the field is drawn in its focused colours until the first focus event
        // arrives.
        var focused by remember {
            mutableStateOf(true)
        }

        MyOutlinedTextField(
            value = email,
            onValueChange = {
                setAcc(it)
                if (!emailValid && focused) {
                    // While the field is already flagged invalid and focused, typing clears the
                    // error as soon as the text is non-empty. A valid field is never marked
                    // invalid by typing; only losing focus does that.
                    setEmailValid(it.isNotEmpty())
                }
            },
            modifier = Modifier
                .testTag(stringResource(R.string.email))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.dp_48))
                .onFocusEvent {
                    // The same flag drives both the background modifier and the colour set below,
                    // so they switch together.
                    focused = it.isFocused
                    if (!it.isFocused) {
                        // The check is only that the text is non-empty, not its format. For
                        // example, blurring with "a" marks the field valid, and blurring with ""
                        // shows the error row.
                        setEmailValid(email.isNotEmpty())
                    }
                }
                .background(
                    color =
                    if (focused)
                        CustomTheme.customColors.inputBackground
                    else
                        CustomTheme.customColors.backgroundHighlight,
                    shape = shapes.medium
                ),
            singleLine = true,
            maxLines = 1,
            textStyle = CustomTheme.typography.s14_medium_l16,
            isError = !emailValid,
            shape = CustomTheme.shapes.round_dp_6,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = CustomTheme.customColors.primary,
                backgroundColor =
                if (focused)
                    CustomTheme.customColors.inputBackground
                else
                    CustomTheme.customColors.backgroundHighlight,
                cursorColor = CustomTheme.customColors.primary,
                errorCursorColor = CustomTheme.customColors.error,
                focusedBorderColor = CustomTheme.customColors.highlight,
                unfocusedBorderColor =
                if (focused)
                    Color.Transparent
                else
                    CustomTheme.customColors.light,
                errorBorderColor = CustomTheme.customColors.error,
                leadingIconColor = CustomTheme.customColors.light,
                trailingIconColor = CustomTheme.customColors.light,
                errorTrailingIconColor = CustomTheme.customColors.light,
                placeholderColor = CustomTheme.customColors.light
            ),
            placeholder = {
            },
            leadingIcon = {

            }
        )
        // The warning row is composed only while the field is invalid, so the spacing below the
        // field grows when an error appears.
        if (!emailValid) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(id = R.dimen.dp_5)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warn),
                    contentDescription = "",
                    tint = CustomTheme.customColors.error,
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5)))

                Text(
                    text = stringResource(id = R.string.email_error),
                    color = CustomTheme.customColors.error,
                    style = CustomTheme.typography.s12_medium_l20
                )
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_16)))
    }

    /**
     * Works like TextFieldEmail, adding a visibility toggle and a Done key. The passwordValid
     * default is false, so callers that omit it get the error row straight away, as the preview
     * does.
     */
    @Composable
    internal fun TextFieldPassword(
        txtPass: String,
        passwordValid: Boolean = false,
        setPass: (String) -> Unit = {},
        setPasswordValid: (Boolean) -> Unit = {}
    ) {
        // Local to this composable, so whether the password is shown is not passed to the caller.
        var passwordVisible by remember { mutableStateOf(false) }
        val image: Painter = if (passwordVisible)
            painterResource(id = R.drawable.ic_eyes_open)
        else
            painterResource(id = R.drawable.ic_eyes_close)
        // Starts true, just like the email field's flag, so the initial colours are the focused
        // ones.
        var focused by remember {
            mutableStateOf(true)
        }
        val focusManager = LocalFocusManager.current
        MyOutlinedTextField(
            value = txtPass,
            onValueChange = {
                setPass(it)
                if (!passwordValid && focused) {
                    // Same rule as the email field: typing can clear an existing error but never
                    // raise one.
                    setPasswordValid(it.isNotEmpty())
                }
            },
            modifier = Modifier
                .testTag(stringResource(R.string.password))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.dp_48))
                .onFocusEvent {
                    focused = it.isFocused
                    if (!it.isFocused) {
                        // Pressing Done clears focus through focusManager, which lands here, so
                        // Done also revalidates the password.
                        setPasswordValid(txtPass.isNotEmpty())
                    }
                }
                .background(
                    color =
                    if (focused)
                        CustomTheme.customColors.inputBackground
                    else
                        CustomTheme.customColors.backgroundHighlight,
                    shape = shapes.medium
                ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            visualTransformation =
            if (passwordVisible)
                VisualTransformation.None
            else
                PasswordVisualTransformation(),
            singleLine = true,
            maxLines = 1,
            textStyle = CustomTheme.typography.s14_medium_l16,
            isError = !passwordValid,
            shape = CustomTheme.shapes.round_dp_6,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = CustomTheme.customColors.primary,
                backgroundColor =
                if (focused)
                    CustomTheme.customColors.inputBackground
                else
                    CustomTheme.customColors.backgroundHighlight,
                cursorColor = CustomTheme.customColors.primary,
                errorCursorColor = CustomTheme.customColors.error,
                focusedBorderColor = CustomTheme.customColors.highlight,
                unfocusedBorderColor =
                if (focused)
                    Color.Transparent
                else
                    CustomTheme.customColors.light,
                errorBorderColor = CustomTheme.customColors.error,
                leadingIconColor = CustomTheme.customColors.light,
                trailingIconColor = CustomTheme.customColors.light,
                errorTrailingIconColor = CustomTheme.customColors.light,
                placeholderColor = CustomTheme.customColors.light
            ),
            placeholder = {
            },
            leadingIcon = {
            },
            trailingIcon = {
                val description =
                    if (passwordVisible) R.string.password_on else R.string.password_off
                IconButton(
                    onClick = { passwordVisible = !passwordVisible },
                    modifier = Modifier.size(dimensionResource(id = R.dimen.dp_24))
                ) {
                    // The icon and its content description are both chosen from passwordVisible,
                    // so a screen reader announces the current state.
                    Icon(
                        painter = image,
                        contentDescription = stringResource(id = description),
                        tint = CustomTheme.customColors.light
                    )
                }
            }
        )
        if (!passwordValid) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(id = R.dimen.dp_5)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warn),
                    contentDescription = "",
                    tint = CustomTheme.customColors.error,
                )

                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5)))

                Text(
                    text = stringResource(id = R.string.password_error),
                    color = CustomTheme.customColors.error,
                    style = CustomTheme.typography.s12_medium_l20
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }

    /**
     * The onClick default is empty so the preview can render the button without a handler.
     */
    @Composable
    internal fun SignInButton(
        onClick: () -> Unit = {}
    ) {
        // The click is wrapped in a new lambda rather than passed directly to AtpButton2.
        AtpButton2(
            onClick = { onClick() },
            modifier = Modifier
                .testTag(stringResource(R.string.log_in))
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.dp_48)),
            colors = ButtonDefaults.buttonColors(backgroundColor = CustomTheme.customColors.buttonConfirmBackground)
        ) {
            Text(text = stringResource(id = R.string.log_in))
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_12)))

        // SpaceBetween puts the forgot-password link at the start and the sign-up link at the end
        // of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Only the inner span carries the highlight colour and underline; the ClickableText
            // style supplies the size and weight.
            val forgetText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = CustomTheme.customColors.highlight,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(id = R.string.forget_password))
                }
            }
            // The offset that ClickableText passes in is ignored, so a tap anywhere on the text
            // navigates. Like the main route, it reorders an existing activity to the front and
            // finishes this one.
            ClickableText(
                text = forgetText,
                style = CustomTheme.typography.s14_medium_l16,
                onClick = {
                    ARouter.getInstance().build("/atp/forgot")
                        .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        .navigation()
                    finish()
                }
            )

            val signUpText = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = CustomTheme.customColors.highlight,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(id = R.string.sign_up))
                }
            }
            // Same navigation pattern as the forgot-password link, aimed at the register route.
            ClickableText(
                text = signUpText,
                style = CustomTheme.typography.s14_medium_l16,
                onClick = {
                    ARouter.getInstance().build("/atp/register")
                        .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        .navigation()
                    finish()
                }
            )
        }
    }

    @Composable
    fun SignInWithGoogle() {
        // With fillMaxSize and Bottom arrangement inside the parent column, this block takes the
        // height left below the form and sits 63dp above its bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 63.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //other login methods
            Text(
                text = stringResource(id = R.string.log_in_with_other_description),
                modifier = Modifier.width(IntrinsicSize.Max),
                color = CustomTheme.customColors.second,
                textAlign = TextAlign.Center,
                style = CustomTheme.typography.s14_medium_l16
            )

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dp_10)))

            // The launcher has to be created during composition, before any click calls launch. A
            // null or blank result counts as failure and shows the generic error message.
            val googleLoginLauncher = googleLoginInit(onLoginSuccess = {
                if (it.isNullOrBlank()) {
                    viewModel.showMsgErr(R.string.error)
                } else {
                    // The credential is sent together with the stored invite code, the three utm
                    // values and the agent token. So codes saved by extractInviteDeepLink reach
                    // the Google login request.
                    viewModel.onGooGleLogin(
                        GoogleLogin(
                            credential = it,
                            device = 1,
                            invitedCode = preferencesHelper.getInviteCode(),
                            utmCampaign = preferencesHelper.getUtmCampaign(),
                            utmMedium = preferencesHelper.getUtmMedium(),
                            utmSource = preferencesHelper.getUtmSource(),
                            agentToken = preferencesHelper.getAgentToken()
                        )
                    )
                }
            })
            // The background is drawn with round_dp_24 on a 48dp box, which is a full circle. The
            // later clip(CircleShape) applies to the clickable below, so its touch feedback is
            // circular too.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.dp_48))
                    .height(dimensionResource(id = R.dimen.dp_48))
                    .background(
                        color = CustomTheme.customColors.inputBackground,
                        shape = CustomTheme.shapes.round_dp_24
                    )
                    .clip(CircleShape)
                    .clickable {
                        googleLoginLauncher.launch(Unit)
                    }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_google),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.dp_24))
                )
            }
        }
    }

    /**
     * Wraps rememberLauncherForActivityResult with the LoginWithGoogle contract, whose input is
     * Unit and output a nullable String. Every result, null included, is passed to onLoginSuccess,
     * and the caller decides what counts as success.
     */
    @Composable
    private fun googleLoginInit(
        onLoginSuccess: (String?) -> Unit
    ): ManagedActivityResultLauncher<Unit, String?> {
        val contract = LoginWithGoogle()
        val launcher = rememberLauncherForActivityResult(
            contract = contract,
            onResult = { onLoginSuccess(it) }
        )
        return launcher
    }

    /**
     * Shared page frame for both the live screen and the preview. The children are stacked
     * top-down and centered horizontally, below the status bar, with horizontal padding.
     */
    @Composable
    fun LoginCompose(childrenCompose: @Composable () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CustomTheme.customColors.backgroundHighlight)
                .statusBarsPadding()
                .padding(
                    start = dimensionResource(id = R.dimen.dp_16),
                    top = 24.dp,
                    end = dimensionResource(id = R.dimen.dp_16),
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            childrenCompose()
        }
    }

    /**
     * Reads the activity's current intent, so callers must update it first, as onNewIntent does.
     * The service is taken from the view model here, before the asynchronous callback, and
     * captured for the later network call.
     */
    private fun extractInviteDeepLink() {
        val apiService = viewModel.repo.apiService
        cacheDynamicLinkInfo(intent) { task ->
            if (task.isSuccessful) {
                val linkData = task.result
                val deepLink = linkData?.link
                Log.i("deeplink", "extractInviteDeepLink: $deepLink")
                // A missing or blank invitedCode leaves the stored code unchanged.
                deepLink?.getQueryParameter("invitedCode")?.let { inviteCode ->
                    if (inviteCode.isNotBlank()) {
                        // The old value is read before it is overwritten, so the comparison below
                        // can tell a new code from a repeated one.
                        val old = preferencesHelper.getInviteCode()
                        preferencesHelper.setInviteCode(inviteCode)
                        // For a user already logged in, the code is stored and then marked used
                        // straight away.
                        if (userLoginIn()) {
                            preferencesHelper.setInviteCodeUsed()
                        }
                        // The exposure call is made only for a code that differs from the stored
                        // one and is exactly 5 characters long. For example, with "AB123" stored,
                        // a link carrying "AB123" makes no call and "XY789" makes one. "XY78901"
                        // is stored but makes no call.
                        if (inviteCode != old) {
                            if (inviteCode.length == 5) {
                                // Launched in the application scope rather than a lifecycle scope,
                                // so the request is not tied to this activity's lifetime.
                                App.applicationScope.launch {
                                    agentExposure(inviteCode, apiService)
                                }
                            }
                        }
                    }
                }
            } else {
                Log.e("DynamicLink", "DynamicLink Error", task.exception)
            }
        }
    }

    /**
     * setIntent must come before extractInviteDeepLink, because that method reads the activity's
     * intent property. Without it, the link from the original launch intent would be processed
     * again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        extractInviteDeepLink()
        Log.e("onNewIntent", "onNewIntent: ")
    }

    /**
     * Does nothing when no agent token is stored. Otherwise it sends the token, device 1 and the
     * invite code, and only logs whether the response reported success.
     */
    internal suspend fun agentExposure(
        inviteCode: String,
        apiService: ApiService
    ) {
        preferencesHelper.getAgentToken()?.let {
            val resp = apiService.agentExposure(
                AgentExposureReq(
                    agentToken = it,
                    device = 1,
                    invitedCode = inviteCode
                )
            )
            Log.i("agentExposure", "agentExposure ${if (resp.success()) "success" else "error"}")
        }
    }

    /**
     * Renders the frame with default arguments under the DARK theme. Both fields are empty, and
     * the password field shows its error row because of its false default.
     */
    @Composable
    override fun ProvideComposeLightPreview() {
        CustomTheme(cte = CustomThemeEnum.DARK) {
            LoginCompose {
                TopImageAndText()
                TextFieldEmail(email = "")
                TextFieldPassword(txtPass = "")
                SignInButton()
                SignInWithGoogle()
            }
        }
    }
}
