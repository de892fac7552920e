/*
 * Builds the bottom-sheet dialogs for managing one connected exchange account: a four-action
 * operation sheet, a delete confirmation, an API-update success notice and an account edit form.
 * ExchangeControl holds two remembered flags and wires the operation sheet's actions to
 * ExchangeViewModel, raising those flags to open the confirmation and success sheets. Each dialog
 * composes nothing while its show flag is false. The edit form comes in two overloads: the
 * nullable one unpacks an account and its info into the field-level one. The field-level one keeps
 * the typed values in local state and, on save, builds an ExchangeEditReq only after the view
 * model accepts them.
 */
package com.meldevia.android.ui.exchange

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.ExchangeAccount
import com.meldevia.android.data.network.model.exchanges.ExchangeAccountInfo
import com.meldevia.android.data.network.model.exchanges.ExchangeEditReq
import com.meldevia.android.data.network.model.exchanges.ExchangeIps
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.strategy.CancelAndConfirmFooter
import com.meldevia.android.ui.main.strategy.ConfirmFooter
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.noticeVibrator

/**
 * Wires the operation sheet to the view model and owns the state of the two follow-up sheets. The
 * caller's show flag controls only the operation sheet; deleteDialog and apiSuccessDialog are
 * private to this composable.
 */
@Composable
fun ExchangeControl(
    account: ExchangeAccount,
    show: Boolean,
    onClose: () -> Unit = {}
) {
    // Every action below goes through this one view model instance, including the delete and the
    // API update started from the follow-up sheets.
    val exchangeViewModel = hiltViewModel<ExchangeViewModel>()
    // 控制删除对话框显示状态
    val deleteDialog = remember { mutableStateOf(false) }
    // 控制api成功对话框显示状态
    val apiSuccessDialog = remember { mutableStateOf(false) }

    // Read during composition because noticeVibrator is called on it from click handlers, where
    // CompositionLocals cannot be read.
    val context = LocalContext.current
    // Each action vibrates first. Delete calls onClose before raising deleteDialog, so the caller
    // can hide the operation sheet while the confirmation opens. Edit closes the sheet and leaves
    // the screen through an ARouter route, passing both account and exchange IDs as longs.
    ExchangeControlDialog(show, account,
        onClose,
        onDelete = {
            context.noticeVibrator()
            // 关闭操作对话框
            onClose.invoke()
            // 显示删除对话框
            deleteDialog.value = true
        },
        onEdit = {
            context.noticeVibrator()
            // 关闭操作对话框
            onClose.invoke()
            // 跳转到详情页面
            ARouter.getInstance().build("/atp/myself/exchange/detail")
                .withLong("accountId", account.accountID)
                .withLong("exchangeId", account.exchangeID)
                .navigation()
        },
        onRefresh = {
            context.noticeVibrator()
            // 刷新
            exchangeViewModel.launch {
                // The refresh runs in its own coroutine. Closing the dialog and the success
                // message below happen right away and do not wait for the whitelist IPs.
                exchangeViewModel.exchangeIps()
            }
            onClose.invoke()
            exchangeViewModel.showMsgSuccess()
        },
        onUpdateApi = {
            context.noticeVibrator()
            // 修改api
            exchangeViewModel.updateApi(
                it,
                { onClose.invoke() },
                { apiSuccessDialog.value = true },
                ExchangeShowErrorOne(exchangeViewModel),
                ExchangeShowErrorTwo(exchangeViewModel),
                ExchangeChooseDialogHandler(exchangeViewModel),
                ExchangeAccountClickHandler(exchangeViewModel, account),
                ExchangeRestrictionHandler(exchangeViewModel),
                ExchangeApiWarningHandler(exchangeViewModel)
            )
        }
    )
    // The cancel lambda only clears deleteDialog; nothing is deleted unless the footer's confirm
    // runs.
    ExchangeDeleteAccountDialog(deleteDialog.value, account,
        { deleteDialog.value = false },
        {
            // Runs inside the footer's suspend confirm handler with the same account this sheet
            // was shown for. Only the trailing block and cancel clear deleteDialog, so the
            // confirmation stays open until exchangeDelete invokes that block.
            exchangeViewModel.exchangeDelete(
                it.accountID
            ) {
                // Hides the confirmation before the success message, so the message is not shown
                // over it.
                deleteDialog.value = false
                exchangeViewModel.showMsgSuccess()
            }
        }
    )
    // Opened only by the success callback passed to updateApi above and closed only by this
    // sheet's own close, so it stays up until the user dismisses it.
    ExchangeUpdateApiDialog(apiSuccessDialog.value, account,
        { apiSuccessDialog.value = false }
    )
}

/**
 * Shows the operation sheet as one row of circular icon buttons. Each button passes the account to
 * its callback, and the callbacks are listed in the order delete, detail, refresh and API. Nothing
 * is composed while show is false.
 */
@Composable
fun ExchangeControlDialog(
    show: Boolean,
    account: ExchangeAccount,
    onClose: () -> Unit = {},
    onDelete: (ExchangeAccount) -> Unit = {},
    onEdit: (ExchangeAccount) -> Unit = {},
    onRefresh: (ExchangeAccount) -> Unit = {},
    onUpdateApi: (ExchangeAccount) -> Unit = {},
) {
    if (show) {
        // The list order is the on-screen order, left to right, and each entry pairs a title
        // string, an icon and the callback that gets the account.
        val items = listOf(
            ExchangeControlItem(
                R.string.delete,
                R.drawable.ic_ex_delete,
                onDelete
            ),
            ExchangeControlItem(
                R.string.detail,
                R.drawable.ic_ex_edit,
                onEdit
            ),
            ExchangeControlItem(
                R.string.refresh,
                R.drawable.ic_ex_refresh,
                onRefresh
            ),
            ExchangeControlItem(
                R.string.api,
                R.drawable.ic_ex_api,
                onUpdateApi
            ),
        )
        // drawableId 0 is passed where the other sheets give a header image; the positional true
        // is passed as in the delete and success sheets, while the edit form passes false.
        BottomDialog(
            title = stringResource(id = R.string.operation),
            drawableId = 0,
            onClose = { onClose.invoke() },
            true
        ) {
            // SpaceAround gives each of the four columns equal space around it, so adding or
            // removing an item respreads the row on its own.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 22.dp, bottom = 22.dp, start = 0.dp, end = 0.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                items.forEach { item ->
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A 60dp circle filled with the theme highlight at 20% alpha sits behind
                        // the icon; the 12dp bottom padding separates it from the label.
                        Box(
                            Modifier
                                .padding(bottom = 12.dp)
                                .size(60.dp)
                                .clip(CircleShape)
                                .background(
                                    CustomTheme.customColors.highlight.copy(
                                        alpha = 0.2f
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The click lambda is remembered keyed on the item and the account, so
                            // it is rebuilt only when either changes, and it always calls the
                            // handler with the current account.
                            IconButton(
                                onClick = remember(item, account) { { item.onClick.invoke(account) } }
                            ) {
                                // The empty contentDescription gives the icon no spoken label; the
                                // text under it carries the meaning.
                                Icon(
                                    modifier = Modifier,
                                    painter = painterResource(id = item.icon),
                                    contentDescription = "",
                                    tint = CustomTheme.customColors.primary
                                )
                            }
                        }
                        Text(
                            text = stringResource(id = item.title),
                            style = CustomTheme.typography.s14_bold_l20.copy(
                                color = CustomTheme.customColors.primary
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Asks for confirmation before deleting. onConfirm is a suspend function, which is why the
 * footer's confirm handler must itself be a suspend lambda to call it.
 */
@Composable
fun ExchangeDeleteAccountDialog(
    show: Boolean,
    account: ExchangeAccount,
    onClose: () -> Unit = {},
    onConfirm: suspend (ExchangeAccount) -> Unit = {},
) {
    if (show) {
        // The empty title leaves the header to the delete illustration; the wrapped close lambda
        // is rebuilt only when onClose changes.
        BottomDialog(
            title = "",
            drawableId = R.drawable.ic_ex_account_delete,
            onClose = remember(onClose) { { onClose.invoke() } },
            true
        ) {
            Text(
                text = stringResource(id = R.string.are_you_sure_to_delete_account),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 16.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = CustomTheme.customColors.primary
                )
            )
            // Both close paths, the sheet's own and the footer's cancel, run the same onClose, so
            // the caller has a single place to clear its flag.
            CancelAndConfirmFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                onClose = { onClose.invoke() },
                onConfirm = { onConfirm.invoke(account) },
            )
        }
    }
}

/**
 * A notice with a single confirm button; both the sheet's close and the button call onClose. The
 * account argument plays no part in what is shown.
 */
@Composable
fun ExchangeUpdateApiDialog(
    show: Boolean,
    account: ExchangeAccount,
    onClose: () -> Unit = {},
) {
    if (show) {
        BottomDialog(
            title = "",
            drawableId = R.drawable.ic_ex_api_update,
            onClose = remember(onClose) { { onClose.invoke() } },
            true
        ) {
            Text(
                text = stringResource(id = R.string.api_update_success),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 5.dp, bottom = 16.dp),
                style = CustomTheme.typography.s12_medium_l18.copy(
                    color = CustomTheme.customColors.primary
                )
            )
            ConfirmFooter(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                onClick = { onClose.invoke() },
            )
        }
    }
}

/**
 * Renders the field-level edit form only when both the account and its info are present; otherwise
 * nothing is composed and show is ignored.
 */
@Composable
fun ExchangeEditDialog(
    show: Boolean,
    account: ExchangeAccount?,
    accountInfo: ExchangeAccountInfo?,
    exchangeIps: ExchangeIps?,
    onClose: () -> Unit = {},
    onConfirm: suspend (ExchangeEditReq) -> Unit = {},
) {
    if (accountInfo != null && account != null) {
        // The API key, account ID and name come from the account info, while the exchange ID and
        // name come from the account. A null exchangeName becomes "" so the field-level form
        // always gets a String.
        ExchangeEditDialog(
            show = show,
            exchangeIps = exchangeIps,
            apiKey = accountInfo.apiKey,
            accountId = accountInfo.accountId,
            accountName = accountInfo.accountName,
            exchangeID = account.exchangeID,
            exchangeName = account.exchangeName ?: "",
            onClose = onClose,
            onConfirm = onConfirm,
        )
    }
}

/**
 * The edit form: a read-only whitelist and exchange field, followed by editable name, API key and
 * secret fields. Save sends a request only when the view model's editAccount check returns true.
 */
@Composable
fun ExchangeEditDialog(
    show: Boolean,
    exchangeIps: ExchangeIps?,
    apiKey: String,
    accountId: Long,
    accountName: String,
    exchangeID: Long,
    exchangeName: String,
    onClose: () -> Unit = {},
    onConfirm: suspend (ExchangeEditReq) -> Unit = {},
) {
    // Fetched before the show check, so the call runs on every composition whether or not the
    // sheet is open.
    val exchangeViewModel: ExchangeViewModel = hiltViewModel()
    if (show) {
        // The positional false differs from the true that the other sheets in this document pass.
        BottomDialog(
            title = stringResource(id = R.string.exchange_edit),
            drawableId = 0,
            onClose = remember(onClose) { { onClose.invoke() } },
            false
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 8.dp, end = 16.dp, top = 0.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 18.dp, bottom = 2.dp),
                    text = stringResource(id = R.string.ips),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )
                // The whitelist is looked up in the white map by this exchange's ID; a null
                // exchangeIps, null map or missing entry passes null.
                Whitelist(
                    exchangeIps?.white?.get(exchangeID),
                    exchangeID,
                    borderColor = CustomTheme.customColors.light
                )
            }
            // Read here because the field callbacks below need a Context and cannot read
            // CompositionLocals themselves.
            val context = LocalContext.current
            // These remember calls sit inside the show branch, so closing the sheet discards them.
            // Reopening seeds the key from apiKey again and the secret from empty. While the sheet
            // is open, a new apiKey argument does not reset the field.
            var API_KEY by remember { mutableStateOf(apiKey) }
            var API_SECRET by remember { mutableStateOf("") }
            // This local shadows the accountName parameter; from here on accountName is the
            // editable state, and the save request reads its value, not the original argument.
            val accountName = remember { mutableStateOf(accountName) }
            // The name field's error flag starts false, so no error shows until the first edit.
            val formAccountName = remember { mutableStateOf(false) }
            Column(
                Modifier
                    .padding(start = 16.dp, bottom = 8.dp, end = 16.dp, top = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The exchange label and the bordered 30dp box below show the exchange read-only;
                // this form has no control that changes it.
                Text(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = stringResource(id = R.string.exchange),
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )
                Surface(
                    modifier = Modifier
                        .height(30.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                    color = CustomTheme.customColors.backgroundHighlight,
                    border = BorderStroke(1.dp, CustomTheme.customColors.light)
                ) {
                    // Takes both the ID and the name; the name may be "" when the account had
                    // none.
                    Exchange(exchangeID, exchangeName)
                }
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                    text = stringResource(id = R.string.account_name),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )
                // These inputs are controlled, so each field shows only what its state holds; the
                // key and secret take the typed text through actionNone. The name field's error
                // flag is whatever textRequire returns for each change.
                ApiKeyInput(
                    value = accountName.value,
                    valueError = formAccountName.value,
                    msg = stringResource(id = R.string.fill_fileds),
                    onChange = {
                        formAccountName.value = textRequire(context, accountName, it)
                    },
                )
                // The key field starts with the stored key, unlike the secret, which always starts
                // empty.
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                    text = stringResource(id = R.string.api_key),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )
                // API Key
                ApiKeyInput(
                    value = API_KEY,
                    onChange = { content ->
                        doApiKeyAction(
                            context,
                            apiKey = content,
                            actionNone = { API_KEY = content },
                        )
                    }
                )
                // The label joins two strings with a space, marking the secret field as one that
                // can be left unchanged.
                Text(
                    modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                    text = stringResource(id = R.string.api_secret) + " " + stringResource(id = R.string.not_modify),
                    overflow = TextOverflow.Ellipsis,
                    style = CustomTheme.typography.s12_medium_l20.copy(
                        color = CustomTheme.customColors.second
                    )
                )
                // API Secret
                ApiKeyInput(
                    value = API_SECRET,
                    imeAction = ImeAction.Done,
                    onChange = { content ->
                        doApiSecretAction(
                            context,
                            apiSecret = content,
                            actionNone = { API_SECRET = content },
                        )
                    }
                )
            }
            // The confirm lambda is a suspend context, since it calls the suspend onConfirm.
            // editAccount gets the name state, its error flag and the raw key and secret, and
            // nothing is sent unless it returns true. The secret goes through takeIf: "   " is
            // blank, so the request's secret is null; "abc" is passed to encryptSecret.
            CancelAndConfirmFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                onClose = { onClose.invoke() },
                leftText = stringResource(id = R.string.cancel),
                rightText = stringResource(id = R.string.save),
                onConfirm = {
                    if (exchangeViewModel.editAccount(accountName, formAccountName,
                            apiKey = API_KEY, apiSecret = API_SECRET,
                    )) {
                        // The request carries the name, API key and account ID, and a typed secret
                        // RSA-encrypted as a new connection sends it; a blank one keeps the current.
                        onConfirm.invoke(ExchangeEditReq(
                                name = accountName.value,
                                apiKey = API_KEY,
                                secret = API_SECRET.takeIf { it.isNotBlank() }?.let(exchangeViewModel::encryptSecret),
                                accountId = accountId
                        )
                        )
                    }
                },
            )
        }
    }
}
