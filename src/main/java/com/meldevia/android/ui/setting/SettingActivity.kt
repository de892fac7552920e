/*
 * Builds the settings screen in Compose. It shows a back header, then a thin progress bar while
 * the user settings request has not yet succeeded, then a scrollable column of personal data,
 * language and security cards and a logout button. What it shows comes from the view model's
 * userSetting and lang states, and user actions go back through logout and changeLanguage. One
 * remembered flag drives the change-password dialog: the security content opens it, and the dialog
 * body or its close action can reset it. SettingButton and PassInput are shared controls used here
 * and by the dialog content.
 */
package com.meldevia.android.ui.setting

import com.meldevia.android.ui.base.BaseComponentActivity
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.rememberCoroutineScope
import androidx.activity.viewModels
import coil.compose.rememberImagePainter
import com.meldevia.android.R
import com.meldevia.android.data.network.constant.langList
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.common.LargeDropdownMenu
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.main.strategy.MyDivider
import com.meldevia.android.ui.main.strategy.MyItemButton
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The activity is a Hilt entry point. Its SettingViewModel is obtained through viewModels() below
 * and handed to BaseComponentActivity through the viewModel override.
 */
@AndroidEntryPoint
class SettingActivity:BaseComponentActivity<SettingViewModel>(){
    /**
     * viewModels() creates the instance lazily and keeps it across configuration changes.
     * viewModel always returns this same instance.
     */
    private val settingViewModel: SettingViewModel by viewModels()

    /**
     * Overrides the base property with a getter rather than a stored field, so every access goes
     * through the lazy delegate and returns the same instance.
     */
    override val viewModel get() = settingViewModel

    @Composable
    override fun ProvideCompose() {
        val lifecycleOwner = LocalLifecycleOwner.current

        // The key is the constant Unit, so it never changes between recompositions. The effect
        // starts user-setting collection with the lifecycle owner of the current composition.
        LaunchedEffectX(Unit) {
            collectUserSetting(lifecycleOwner)
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            TopBackHeader(
                stringResource(id = R.string.setting)
            ){
                // The header's back action closes the activity instead of navigating inside the
                // screen.
                finish()
            }

            // The bar stays until userSetting reports a successful request. No progress value is
            // passed, so it runs as an indeterminate 2dp strip.
            if(!viewModel.userSetting.reqSuccess()){
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    color = CustomTheme.customColors.highlight,
                    strokeCap = StrokeCap.Round
                )
            }

            SettingContent()
        }
    }

    /**
     * Every card adds a 16dp top margin, so consecutive cards are spaced without extra spacers. It
     * has no elevation, so it stands apart from the gray screen background only by its highlight
     * color. Content is stacked in a full-width column.
     */
    @Composable
    fun SettingCard(
        modifier: Modifier = Modifier,
        content:@Composable () -> Unit
    ){
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            shape = CustomTheme.shapes.round_dp_10,
            color = CustomTheme.customColors.backgroundHighlight,
            elevation = 0.dp
        ){
            Column(
                Modifier.fillMaxWidth()
            ) {
                content()
            }
        }
    }


    @Composable
    private fun SettingContent(){
        val context = LocalContext.current

        // The gray background and 16dp side padding apply to the whole area below the header,
        // which lets the highlight-colored cards stand out against it.
        val modifier = Modifier
            .background(CustomTheme.customColors.backgroundGray)
            .fillMaxSize()
            .padding(horizontal = 16.dp)


        Column (
            modifier = modifier
        ){

            // The visibility is fixed to true, so the exit transition never triggers.
            AnimatedVisibility(
                visible = true,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut()
            ) {
                // The scroll state sits on this inner column. The header and progress bar stay
                // fixed while the cards and logout button scroll.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ){
                    PersonalData()

                    Language()

                    Security()

                    // The logout button is drawn in the error color with a matching 1dp border,
                    // which sets it apart from the neutral card buttons.
                    MyItemButton(
                        text = R.string.logout,
                        border = BorderStroke(1.dp, CustomTheme.customColors.error),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CustomTheme.customColors.backgroundHighlight,
                            contentColor = CustomTheme.customColors.error
                        ),
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .height(30.dp),
                    ){
                        // Logout is left entirely to the view model, which receives the
                        // composable's context.
                        viewModel.logout(context)
                    }
                }
            }
        }
    }

    @Composable
    private fun PersonalData(){
        val context = LocalContext.current
        // Reads the value held inside the userSetting state. While it is null, the card still
        // shows its title and edit button, but the profile block below is skipped.
        val userSetting = viewModel.userSetting.value.value

        SettingCard{
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = stringResource(id = R.string.personal_data),
                    style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.primary)
                )
                SettingButton(
                    text = R.string.edit,
                ){
                    // Runs inside SettingButton's coroutine and opens EditProfileActivity through
                    // the base class helper that takes a class.
                    startActivityForResult(EditProfileActivity::class.java)
                }
            }

            MyDivider()

            // The avatar, names and wallet field are composed only once a UserSetting is present.
            // They appear on the recomposition that follows its arrival.
            userSetting?.let { it ->
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .size(60.dp)
                    ){

                        // The logo shows while the avatar loads. The avatar is the one the Myself
                        // tab stored from user/user-info/base (UserSetting carries none).
                        val painter = rememberImagePainter(data = preferencesHelper.getUserPicUrl()){
                            placeholder(R.drawable.logo)
                        }

                        Image(
                            painter = painter,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f)
                                .align(Alignment.Center)
                                .clip(CircleShape)
                                .border(
                                    2.dp,
                                    CustomTheme.customColors.light,
                                    CircleShape
                                ),
                        )
                    }

                    // Null name parts become empty strings around a fixed space. For example,
                    // surName "Ann" with a null lastName renders "Ann ", and both null renders a
                    // single space.
                    Text(
                        text = "${it.surName ?: ""} ${it.lastName ?: ""}",
                        style = CustomTheme.typography.s12_bold_l16,
                        color = CustomTheme.customColors.highlight,
                        overflow = TextOverflow.Ellipsis,
                    )

                    Text(
                        text = "@${it.userName}",
                        modifier = Modifier.offset(y = -(4.dp)),
                        style = CustomTheme.typography.s12_medium_l20,
                        color = CustomTheme.customColors.second,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // Shows the first billing entry's Bitcoin address, or an empty value that lets
                    // the placeholder show. The field is disabled and its change handler does
                    // nothing, so it is display-only.
                    MyOutlinedTextField(
                        value = if(it.billingInformation.isEmpty()) "" else it.billingInformation.get(0).addressBitcoin,
                        onValueChange = {},
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp)
                            .height(30.dp),
                        placeholder = { Text(stringResource(id = R.string.wallet_address)) },
                        textStyle =  CustomTheme.typography.s12_medium_l20,
                        trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_check),
                                contentDescription = "",
                                tint = CustomTheme.customColors.highlight,
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(dimensionResource(id = R.dimen.dp_16))
                            )
                        },
                        contentPadding = PaddingValues(16.dp,7.dp),
                        enabled = false
                    )
                }
            }
        }
    }

    @Composable
    private fun Language(){

        SettingCard {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.languages),
                    style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.primary)
                )
            }

            MyDivider()

            // The language selector appears only after lang holds a value.
            AnimatedVisibility(
                visible = (viewModel.lang.value != null),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut()
            ) {
                // The let is still needed inside the visible block. AnimatedVisibility keeps
                // composing this content during its exit, when lang may already be null.
                viewModel.lang.value?.let { lang ->
                    SelectLanguage(
                        listLanguage = langList,
                        language = lang
                    ) {
                        // The qualified this passes the activity itself, not the
                        // AnimatedVisibilityScope receiver of this lambda, together with the
                        // chosen language tag.
                        viewModel.changeLanguage(this@SettingActivity, it)
                    }
                }
            }

        }
    }


    @Composable
    private fun Security(){
        val userSetting = viewModel.userSetting.value.value

        // Shared open/closed flag for the change-password dialog. It is handed both to the
        // security content that opens it and to the dialog body, and it survives recompositions of
        // Security.
        val showChangePass = remember {
            mutableStateOf(false)
        }

        val context = LocalContext.current

        SettingCard(
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.security),
                    style = CustomTheme.typography.s14_bold_l16.copy(color = CustomTheme.customColors.primary)
                )
            }

            MyDivider()

            // Uses the same condition as the language selector, so the security rows appear only
            // once lang holds a value.
            AnimatedVisibility(
                visible = (viewModel.lang.value != null),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut()
            ) {
                // The password row and the 2FA and IP-check switches, whose toggles run
                // AuthResultCallback and IpCheckCallback.
                with(SecurityVisibilityContent(userSetting, this@SettingActivity, showChangePass, context)) {
                    Content()
                }
            }

        }

        val title = stringResource(id = R.string.change_password)

        // The close lambda is remembered per flag instance, so ChangePass gets the same function
        // object on each recomposition. Closing only resets the flag.
        ChangePass(show = showChangePass.value, title, onClose = remember(showChangePass) { { showChangePass.value = false } }){

            // The dialog body holds its own field states, which ChangePass composes only while
            // show is true. Closing the dialog discards them, so reopening starts empty.
            SettingActivitySecurity3(showChangePass, this@SettingActivity)()
        }
    }

    @Composable
    internal fun SelectLanguage(
        listLanguage:List<Pair<String,Int>>,
        language:String,
        onChange: (tag:String) -> Unit
    ) {

        // Starts at the index whose tag equals language, or -1 when no entry matches. It is
        // remembered without a key, so a later change to the language argument does not reset it.
        var selectedLanguage by remember {
            mutableStateOf(listLanguage.indexOfFirst {
                it.first == language
            })
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.languages),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 8.dp, bottom = 4.dp),
                style = CustomTheme.typography.s12_medium_l20.copy(CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
            )

            // Each entry pairs a language tag with a string resource id. The tag is what onChange
            // receives, and the id is what is rendered, through getString for the selected label
            // and stringResource for list items.
            LargeDropdownMenu(
                items = listLanguage,
                selectedIndex = selectedLanguage,
                modifier = Modifier
                    .border(
                        1.dp,
                        CustomTheme.customColors.second,
                        CustomTheme.shapes.round_dp_6
                    )
                    .height(30.dp),
                onItemSelected = { index, s ->

                    if(!selectedLanguage.equals(index)){
                        // Reached only when a different index is picked. For example, with 0
                        // selected, choosing 0 again does nothing, while choosing 2 stores 2 and
                        // reports listLanguage[2].first.
                        selectedLanguage = index
                        onChange(listLanguage[selectedLanguage].first)
                    }
                },
                selectedItemToString = {getString(it.second)},
                drawItem = { item, _, itemEnabled, onClick ->
                    Text(
                        text = stringResource(id = item.second),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = itemEnabled, onClick = onClick),
                        style = CustomTheme.typography.s12_medium_l20
                    )
                }
            )

        }
    }

    @Composable
    private fun ChangePass(
        show: Boolean,
        title: String,
        onClose: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The dialog and its content are composed only while show is true. Any state remembered
        // inside them is dropped when the dialog closes.
        if (show) {
            BottomDialog(
                title = title,
                onClose = onClose
            ) {
                content()
            }
        }
    }

    @Composable
    fun SettingButton(
        modifier: Modifier = Modifier,
        text:Int,
        stroke:BorderStroke = BorderStroke(
            1.dp,
            CustomTheme.customColors.second
        ),
        colors:ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.backgroundHighlight,
            contentColor = CustomTheme.customColors.second
        ),
        values: PaddingValues = PaddingValues(8.dp,0.dp),
        onCheck:suspend()->Unit
    ) {
        // The scope is tied to this button's place in the composition. Each click launches onCheck
        // in a new coroutine, which is cancelled if the button leaves the screen, and repeated
        // clicks can run concurrently.
        val coroutineScope = rememberCoroutineScope()

        Button(
            onClick = {
                coroutineScope.launch {
                    onCheck()
                }
            },
            modifier = modifier,
            elevation = null,
            shape = CustomTheme.shapes.round_dp_6,
            border = stroke,
            colors = colors,
            contentPadding = values
        ){
            // An unspecified color makes the label use the content color that Button provides from
            // colors, so callers recolor text through colors alone.
            Text(
                text = stringResource(id = text),
                color = Color.Unspecified
            )
        }
    }

    @Composable
    internal fun PassInput(
        value: String,
        onChange: (String) -> Unit,
        valueError:Boolean,
        msg:String?,
        imeAction: ImeAction = ImeAction.Next
    ){
        // Each PassInput keeps its own reveal flag, so showing one password does not reveal the
        // others.
        var showPass by remember {
            mutableStateOf(false)
        }

        val focusManager = LocalFocusManager.current

        MyOutlinedTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier
                .height(30.dp)
                .fillMaxWidth(),
            textStyle = CustomTheme.typography.s12_bold_l16,
            trailingIcon = {
                Icon(
                    painter = when(showPass){
                        // The open eye shows while the text is visible, and the slashed eye while
                        // it is masked. Tapping the icon flips the flag.
                        true -> painterResource(id = R.drawable.ic_eye)
                        else -> painterResource(id = R.drawable.ic_eye_slash)
                    },
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(dimensionResource(id = R.dimen.dp_16))
                        .clickable {
                            showPass = !showPass
                        },
                    tint = CustomTheme.customColors.second
                )
            },
            contentPadding = PaddingValues(start = 16.dp, top = 7.dp, bottom = 7.dp),
            isError = valueError,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            singleLine = true,
            visualTransformation = when(showPass){
                // The mask is applied only when showPass is false. Masking changes only what is
                // drawn, not the value passed to onChange.
                true->VisualTransformation.None
                else->PasswordVisualTransformation()
            },
            shape = CustomTheme.shapes.round_dp_6,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = CustomTheme.customColors.primary,
                backgroundColor = when(value.isEmpty()){
                    // An empty field uses the input background and an unfocused border of
                    // Transparent. Once text is entered, it switches to the card highlight
                    // background and a light border.
                    true -> CustomTheme.customColors.inputBackground
                    else -> CustomTheme.customColors.backgroundHighlight
                },
                cursorColor = CustomTheme.customColors.primary,
                errorCursorColor = CustomTheme.customColors.error,
                focusedBorderColor = CustomTheme.customColors.highlight,
                unfocusedBorderColor = when(value.isEmpty()){
                    true -> Color.Transparent
                    else -> CustomTheme.customColors.light
                },
                errorBorderColor = CustomTheme.customColors.error,
                trailingIconColor = CustomTheme.customColors.light,
                placeholderColor = CustomTheme.customColors.second,
            ),
        )


        // The warning row appears only when valueError is true. A null msg shows the icon with
        // empty text.
        if(valueError){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.dp_2)),
                verticalAlignment = Alignment.CenterVertically
            ){
                Icon(
                    painter = painterResource(id = R.drawable.ic_warn),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.dp_16))
                        .align(Alignment.Top),
                    tint = CustomTheme.customColors.error,
                )
                // A fixed gap separates the warning icon from the message. The icon is top-aligned
                // so it stays on the first line when the message wraps.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.dp_5)))
                Text(
                    text = msg ?: "",
                    color = CustomTheme.customColors.error,
                    overflow = TextOverflow.Visible,
                    style = CustomTheme.typography.s12_medium_l20
                )
            }
        }
    }

    /**
     * The light preview hook is overridden with an empty body, so it draws nothing.
     */
    @Composable
    override fun ProvideComposeLightPreview() {
    }
}
