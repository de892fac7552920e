/*
 * Hosts a three-step flow for linking Google Authenticator to the account. The steps are: open the
 * authenticator download, show the key as a QR code and copyable text, then collect an email code
 * and an authenticator code. ProvideCompose asks SecurityViewModel for the key, holds the current
 * 1-based step in local state and shows one HorizontalPager page per step, with swiping disabled.
 * The bottom button pair passes the step state to handleBackStep and handleNextStep, and a
 * coroutine passes the pager state and step to scrollToPreviousPage. Codes, error flags and the
 * email button's label and enabled flag live in the view model, and a GeeTest captcha client
 * created in composition is shared with the email-send call and destroyed in onDestroy.
 */
package com.meldevia.android.ui.security

import com.meldevia.android.ui.base.BaseComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.ui.common.Stepper
import com.meldevia.android.ui.common.rememberQrBitmapPainter
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.main.strategy.CancelAndConfirmButton
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.ui.theme.gray
import com.meldevia.android.util.LoginUtils
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.getRes
import com.meldevia.android.util.launchX
import com.meldevia.android.util.geetest.GeeTestUtils
import com.geetest.captcha.GTCaptcha4Client
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point whose SecurityViewModel comes from viewModels(), so the entered codes and flags
 * it holds outlive configuration changes, while step and pager position are local to composition.
 */
@AndroidEntryPoint
class SecurityActivity : BaseComponentActivity<SecurityViewModel>() {

    override val viewModel: SecurityViewModel by viewModels()

    /**
     * Assigned only inside ProvideCompose, so it stays uninitialised if the activity is destroyed
     * before its content is composed; this is the client handed to onEmailSendClick.
     */
    private lateinit var gtCaptcha4Client: GTCaptcha4Client

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check avoids an UninitializedPropertyAccessException when composition
        // never ran and no client was created.
        if (::gtCaptcha4Client.isInitialized)
            gtCaptcha4Client.destroy()
    }

    @Composable
    override fun ProvideCompose() {
        // remember keeps a single client for the life of this composition, and each recomposition
        // reassigns the field with that same instance; without it, every recomposition would build
        // a new client and onDestroy would only reach the last one.
        gtCaptcha4Client = remember { mutableStateOf(GeeTestUtils.newGTCaptcha4Client(this)) }.value
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // 获取 key
        LaunchedEffectX(Unit) {
            // Loads the key whose secretKey and qrCode fields Step2 reads; until it arrives both
            // fall back to empty strings and Step2 hides its QR image and key row.
            viewModel.getGoogleAuthKey()
        }
        // 头部
        TopBackHeader(title = stringResource(id = R.string.security)) {
            // The header's back action closes the activity at once, whatever step is showing,
            // whereas the left bottom button goes through handleBackStep.
            finish()
        }

        // The Box lets the button pair align to BottomCenter over the Column; the pager's 62.dp
        // bottom padding leaves room beneath the pages for those buttons.
        Box(
            modifier = Modifier
                .background(CustomTheme.customColors.backgroundHighlight)
                .fillMaxSize()
                .padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart
        ) {
            // step 1 ~ 3
            val step = remember { mutableStateOf(1) }
            // Page indexes are 0-based while step is 1-based, so page 0 corresponds to step 1 and
            // page 2 to step 3.
            val state = rememberPagerState(pageCount = { 3 })
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    shape = CustomTheme.shapes.round_dp_6,
                    color = CustomTheme.customColors.inputBackground,
                ) {
                }
                // numberOfSteps must match the pager's pageCount of 3; currentStep is the 1-based step.
                Stepper(
                    numberOfSteps = 3,
                    currentStep = step.value,
                    unSelectedColor = CustomTheme.customColors.slideBackground,
                    selectedColor = CustomTheme.customColors.highlight
                )

                // With userScrollEnabled = false, swipes are ignored and the visible page changes
                // only when the pager state is scrolled from code.
                HorizontalPager(
                    modifier = Modifier.padding(top = 8.dp, bottom = 62.dp),
                    state = state,
                    userScrollEnabled = false
                ) {
                    // it is the page index; with pageCount fixed at 3 only 0, 1 and 2 occur, so
                    // the else branch draws nothing. Each page keeps its title fixed and puts the
                    // step body in its own scrolling column.
                    when (it) {
                        0 -> { // 第一步 下载Google验证器
                            Column(modifier = Modifier) {
                                Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(
                                        stringResource(id = R.string.install_google_auth),
                                        style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.highlight),
                                    )
                                }
                                // Only the step body scrolls, taking the rest of the page below
                                // the title.
                                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                                    Step1()
                                }
                            }
                        }
                        1 -> { // 第二步 备份私钥
                            Column(modifier = Modifier) {
                                Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(
                                        stringResource(id = R.string.backup_key),
                                        style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.highlight),
                                    )
                                }
                                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                                    Step2()
                                }
                            }
                        }
                        2 -> { // 第三步 输入验证码
                            Column(modifier = Modifier) {
                                Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(
                                        stringResource(id = R.string.enable_google_authenticator),
                                        style = CustomTheme.typography.s12_bold_l20.copy(color = CustomTheme.customColors.highlight),
                                    )
                                }
                                Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                                    Step3()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
            // 下一步 按钮
            CancelAndConfirmButton(
                modifier = Modifier.padding(bottom = 16.dp).align(Alignment.BottomCenter),
                leftText = when (step.value) {
                    // Step 1 offers Cancel and later steps offer Back; for example step 2 shows
                    // Back and Next.
                    2, 3 -> stringResource(id = R.string.back)
                    else -> stringResource(id = R.string.cancel)
                },
                rightText = when (step.value) {
                    // Only step 3 labels the confirm button Submit, so step 3 reads Back and
                    // Submit.
                    3 -> stringResource(id = R.string.submit)
                    else -> stringResource(id = R.string.next)
                },
                onClose = { handleBackStep(step, context) },
                onConfirm = { handleNextStep(step, this@SecurityActivity) },
            )
            // Launched directly in the composition body, so a new coroutine starts each time this
            // Box content recomposes, for example after step changes; it runs on the main thread.
            scope.launchX(mainThread = true) {
                scrollToPreviousPage(state, step)
            }
        }
    }

    /**
     * First page: an install tip and a store badge sized from the screen width that runs
     * OpenAppOnClick when tapped.
     */
    @Composable
    fun Step1() {
        // 提示
        Text(
            stringResource(id = R.string.android_install_tip), style = CustomTheme.typography.s12_medium_l18.copy(
                CustomTheme.customColors.second
            )
        )
        // 下载 google 验证器
        val context = LocalContext.current
        val density = LocalDensity.current

        // Screen width in dp from displayMetrics, not the laid-out width; e.g. 1080 px at density
        // 3.0 gives 360.dp, so the badge is 360 / 3 + 16 = 136.dp wide.
        val width = with(density) { context.resources.displayMetrics.widthPixels.toDp() }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            Arrangement.Center,
            Alignment.Top
        ) {
            // getRes chooses one of the two badge drawables, and FillWidth scales it to the
            // computed width while keeping its aspect ratio, so the height follows.
            Image(
                painter = painterResource(id = getRes(R.drawable.ic_google_store_white, R.drawable.ic_google_store_dark)),
                contentDescription = null,
                modifier = Modifier.width(width / 3 + 16.dp).clickable {
                    // OpenAppOnClick(context) yields a function that is invoked at once, so both
                    // building and running it happen on each tap, not during composition.
                    OpenAppOnClick(context)()
                },
                contentScale = ContentScale.FillWidth,
            )
        }
    }


    /**
     * Second page: shows the key loaded in ProvideCompose as a QR image and as tappable, copyable
     * text.
     */
    @Composable
    fun Step2() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // 提示
            Text(
                stringResource(id = R.string.install_google_auth_step_2), style = CustomTheme.typography.s12_medium_l18.copy(
                    CustomTheme.customColors.second
                )
            )
            // 私钥
            val secretKey = viewModel.googleAuthKey.value.value?.secretKey ?: ""
            // 创建二维码
            val qrCode = viewModel.googleAuthKey.value.value?.qrCode ?: ""
            // isNotBlank also hides the image when the value is only whitespace; the painter
            // encodes qrCode as given and the image is drawn 155.dp square.
            if (qrCode.isNotBlank()) {
                Image(
                    painter = rememberQrBitmapPainter(
                        contentStr = qrCode,
                        padding = 0.5.dp
                    ), contentDescription = "qr code", modifier = Modifier
                        .padding(top = 20.dp, bottom = 8.dp)
                        .size(155.dp), contentScale = ContentScale.FillBounds
                )
            }

            val clipboardManager = LocalClipboardManager.current
            val context = LocalContext.current
            // The key row depends only on secretKey, independent of the QR check above, so either
            // can appear without the other.
            if (secretKey.isNotBlank()) {
                // 私钥 显示
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    val annotatedText = buildAnnotatedString {
                        append(secretKey)
                    }
                    // Tapping the underlined key passes the tapped character offset to the
                    // function ImportGoogleAuthAction builds from qrCode, not from secretKey.
                    ClickableText(
                        annotatedText,
                        style = CustomTheme.typography.s12_bold_l16.copy(
                            color = CustomTheme.customColors.highlight, textDecoration = TextDecoration.Underline
                        ),
                        onClick = {
                            ImportGoogleAuthAction(context, qrCode)(it)
                        }
                    )
                    // 私钥 复制
                    Icon(
                        painter = painterResource(id = R.drawable.ic_copy),
                        contentDescription = null,
                        tint = CustomTheme.customColors.light,
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .clip(CustomTheme.shapes.round_dp_6)
                            .clickable {
                                // CopySecretKeyAction gets the clipboard, the key, the context and
                                // the activity, and is built and invoked anew on each tap.
                                CopySecretKeyAction(clipboardManager, secretKey, context, this@SecurityActivity)()
                            }
                    )
                }
            }
        }
    }

    /**
     * Third page: the email code field with its send button and error line, then the authenticator
     * code field; every value and flag is read from and written to the view model.
     */
    @Composable
    fun Step3() {

        val context = LocalContext.current
        Column {
            // 邮箱验证码
            Text(
                stringResource(id = R.string.email_code),
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 3.dp),
                overflow = TextOverflow.Ellipsis,
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
            )
            // 邮箱验证码 + 按钮
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // 验证码
                CodeInput(
                    modifier = Modifier
                        .height(30.dp)
                        .weight(1f),
                    value = viewModel.emailCode.value, // 邮箱验证码
                    onChange = {
                        if (it.isEmpty() || LoginUtils.validNumberStr(it)) {
                            // The guard above admits only an empty string or text that
                            // LoginUtils.validNumberStr accepts; other edits are dropped and the
                            // field keeps its old text. Each accepted edit recomputes
                            // emailCodeError from LoginUtils.validEmailCode.
                            viewModel.emailCode.value = it
                            viewModel.emailCodeError.value = !LoginUtils.validEmailCode(it)
                        }
                    },
                    valueError = false,
                    msg = ""
                )
                // 发送验证码按钮
                val shape = CustomTheme.shapes.round_dp_6

                // The send button gets a border only while enabled; when disabled the border is
                // null and the disabled colours below apply.
                val borderColor = if (viewModel.emailCodeEnable.value) {
                    BorderStroke(1.dp, CustomTheme.customColors.buttonConfirmBackground)
                } else {
                    null
                }
                // Enabled uses the confirm background with white text, disabled the cancel
                // background with gray text, both driven by emailCodeEnable.
                val containerColor = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure,
                    disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground, disabledContentColor = gray
                )

                // Tapping hands the context and the shared captcha client to onEmailSendClick.
                // Because the input beside it has weight 1f, this unweighted button is measured
                // first at its content width and the input takes the remaining space.
                Button(
                    onClick = {
                        viewModel.onEmailSendClick(context, gtCaptcha4Client)
                    },
                    modifier = Modifier
                        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .height(30.dp)
                        .wrapContentWidth(),
                    enabled = viewModel.emailCodeEnable.value,
                    elevation = null,
                    shape = shape,
                    border = borderColor,
                    colors = containerColor,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp)
                ) {
                    // The label comes from emailCodeButtonText, so it changes whenever the view
                    // model updates that state; Ellipsis trims it if the row cannot fit it.
                    AtpText(
                        text = viewModel.emailCodeButtonText.value,
                        style = CustomTheme.typography.s12_medium_l16,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // 邮箱验证码 错误提示
            if (viewModel.emailCodeError.value) {
                // Drawn here rather than through CodeInput, whose error row would be laid out
                // inside the Row above, beside the button; the email field is therefore given
                // valueError = false, which also keeps its border from turning red.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen.dp_2)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_warn),
                        contentDescription = "",
                        Modifier
                            .size(dimensionResource(id = R.dimen.dp_16))
                            .align(Alignment.Top),
                        tint = CustomTheme.customColors.error
                    )
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5)))
                    // Uses the activity's getString for the same fill_fileds text the
                    // authenticator field passes as msg.
                    Text(
                        text = getString(R.string.fill_fileds),
                        color = CustomTheme.customColors.error,
                        overflow = TextOverflow.Visible,
                        style = CustomTheme.typography.s12_medium_l20
                    )
                }
            }

            // google 验证码
            Text(
                stringResource(id = R.string.google_code),
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 3.dp),
                overflow = TextOverflow.Ellipsis,
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second)
            )
            // Any text is accepted here, unlike the email field. googleCodeError changes only on
            // edits, so an untouched field shows no error and clearing it to blank shows one.
            // ImeAction.Done lets the keyboard action clear focus through CodeInput's onDone
            // handler.
            CodeInput(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(),
                value = viewModel.googleCode.value, // google验证码
                onChange = { // Google验证码 修改
                    viewModel.googleCode.value = it
                    viewModel.googleCodeError.value = it.isBlank()
                },
                valueError = viewModel.googleCodeError.value,
                msg = getString(R.string.fill_fileds),
                imeAction = ImeAction.Done
            )
        }
    }

    /**
     * Single-line outlined field used for both codes. It emits the field and, when valueError is
     * true, a warning row with msg, both as siblings in the caller's layout.
     */
    @Composable
    private fun CodeInput(
        modifier: Modifier = Modifier, value: String, onChange: (String) -> Unit, valueError: Boolean, msg: String, // 错误提示文案
        imeAction: ImeAction = ImeAction.Next
    ) {
        val isFocused = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current
        // Colours depend on whether value is empty: an empty field has inputBackground and a
        // transparent unfocused border, while a filled one switches to backgroundHighlight with a
        // light border. Focused and error states use the highlight and error colours either way.
        val colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = CustomTheme.customColors.primary,
            backgroundColor = if (value.isEmpty()) {
                CustomTheme.customColors.inputBackground
            } else {
                CustomTheme.customColors.backgroundHighlight
            },
            cursorColor = CustomTheme.customColors.primary,
            errorCursorColor = CustomTheme.customColors.error,
            focusedBorderColor = CustomTheme.customColors.highlight,
            unfocusedBorderColor = if (value.isEmpty()) Color.Transparent else CustomTheme.customColors.light,
            errorBorderColor = CustomTheme.customColors.error,
            trailingIconColor = CustomTheme.customColors.light,
            placeholderColor = CustomTheme.customColors.second,
        )
        // keyboardActions handles only onDone, which clears focus; no handler is given here for
        // the default ImeAction.Next.
        MyOutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = modifier,
            textStyle = CustomTheme.typography.s12_bold_l16,
            isError = valueError,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = imeAction),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            singleLine = true,
            shape = CustomTheme.shapes.round_dp_6,
            colors = colors,
            contentPadding = PaddingValues(start = 16.dp, top = 7.dp, bottom = 7.dp),
        )
        // The error row follows the field in the caller's layout, so in a Column it appears below
        // the field and in a Row it would sit beside it.
        if (valueError) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.dp_2)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warn),
                    contentDescription = "",
                    Modifier
                        .size(dimensionResource(id = R.dimen.dp_16))
                        .align(Alignment.Top),
                    tint = CustomTheme.customColors.error
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5)))
                Text(
                    text = msg,
                    color = CustomTheme.customColors.error,
                    overflow = TextOverflow.Visible,
                    style = CustomTheme.typography.s12_medium_l20
                )
            }
        }
    }

    @Composable
    override fun ProvideComposeLightPreview() {

    }

}
