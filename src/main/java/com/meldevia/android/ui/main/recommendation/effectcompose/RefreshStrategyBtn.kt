/*
 * Draws a floating refresh button and the bottom dialogs it leads to: using a refresh card,
 * showing success or failure, offering to buy a card, picking a payment currency and showing
 * deposit details. RefreshStrategyBtn keeps no dialog state of its own. It reads visibility flags,
 * the fee and payment data from RefreshStrategyBtnState. Every dialog callback goes back into that
 * state, passing objects built from the view models so the state can reach them. The other
 * composables are thin wrappers that build labels and forward callbacks to shared dialog
 * components.
 */
package com.meldevia.android.ui.main.recommendation.effectcompose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.ui.base.DefaultViewModel
import com.meldevia.android.ui.common.AtpButton
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.main.myself.BuyRefreshCard
import com.meldevia.android.ui.main.myself.PayMoney
import com.meldevia.android.ui.main.myself.PayResult
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope

/**
 * uiState is remembered with no keys, so it is built once from the first scope and apiService and
 * then kept across recompositions. A later change to either argument does not reach it unless a
 * caller passes its own uiState. apiService defaults to the one held by defaultViewModel's repo.
 */
@Composable
fun RefreshStrategyBtn(
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    defaultViewModel: DefaultViewModel = hiltViewModel(),
    apiService: ApiService = defaultViewModel.repo.apiService,
    uiState: RefreshStrategyBtnState = remember { RefreshStrategyBtnState(scope, apiService) },
) {
    // Unlike defaultViewModel, this view model is not a parameter, so callers cannot swap it.
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner.
    val recommendationViewModel: RecommendationViewModel = hiltViewModel()
    val refreshIcon = ImageVector.vectorResource(id = R.drawable.ic_main_recommendation_refresh_strategy)

    // Each tap hands useRefreshCard a new RefreshClick2 wrapping the recommendation view model.
    // Which dialog, if any, opens next depends on how uiState sets its flags.
    FloatingActionButton(
        onClick = { uiState.useRefreshCard(RefreshClick2(recommendationViewModel)) },
        modifier = modifier
            .size(48.dp)
            .border(
                width = 1.dp,
                color = CustomTheme.customColors.buttonFloatingBtnBorder,
                shape = CircleShape,
            ),
        content = {
            Icon(
                refreshIcon,
                contentDescription = "",
                tint = CustomTheme.customColors.buttonFloatingBtnBorder,
            )
        },
    )
    // Each dialog is composed only while its flag is true. Its onClose is a method reference on
    // uiState, so closing changes state and drops the dialog on the next recomposition. The flags
    // are checked independently, so any that are true at once are all composed.
    if (uiState.successDialogVisible) {
        SuccessDialog(onClose = uiState::closeSuccessDialog)
    }
    if (uiState.failDialogVisible) {
        FailDialog(onClose = uiState::closeFailDialog)
    }
    if (uiState.noCardDialogVisible) {
        NoCardDialog(
            onClose = uiState::closeNoCardDialog,
            onPurchase = {
                uiState.handleClickPurchaseRefreshCard(ErrorMsg7(defaultViewModel))
            },
        )
    }
    if (uiState.buyCardDialogVisible) {
        // show is fixed to true because the enclosing flag already decides visibility. The same
        // holds for the two payment dialogs below.
        BuyRefreshCardDialog(
            show = true,
            fee = uiState.refreshCardFee,
            onClose = uiState::closeBuyCardDialog,
            onConfirm = {
                scope.launchX {
                    // The PayClick9 object is built and then called at once through its invoke.
                    // This runs inside a coroutine started by launchX on the remembered scope, so
                    // it can suspend.
                    PayClick9(uiState, defaultViewModel)()
                }
            },
            onUse = { uiState.handleClickUsingRefreshCard(RefreshClick10(recommendationViewModel)) },
        )
    }
    // requiredUsd is null until payCheckData is set. In that case the dialog's button shows only
    // the pay label, with no amount.
    if (uiState.payMoneyDialogVisible) {
        PayMoneyDialog(
            show = true,
            requiredUsd = uiState.payCheckData?.requiredUsd,
            currencyList = uiState.currencyList,
            onClose = uiState::closePayMoneyDialog,
            onConfirm = { currency ->
                uiState.confirmBuyRefreshCard(
                    currency.name,
                    ErrorMsg12(defaultViewModel),
                )
            },
        )
    }
    if (uiState.payResultDialogVisible) {
        // All three payment fields come from payResultData and are null while it is unset.
        // PayResultDialog turns the null strings into empty text.
        PayResultDialog(
            show = true,
            requiredUsd = uiState.payCheckData?.requiredUsd,
            currency = uiState.payResultData?.currency,
            depositAddress = uiState.payResultData?.depositAddress,
            requireCurrencyAmount = uiState.payResultData?.requireCurrencyAmount,
            onClose = uiState::closePayResultDialog,
        )
    }
}

@Composable
fun SuccessDialog(onClose: () -> Unit) {
    BottomDialog(
        onClose = onClose,
        drawableId = R.drawable.ic_main_recommendation_refresh_success,
    ) {
        Text(
            text = stringResource(R.string.recommendation_use_refresh_card_success),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CustomTheme.customColors.primary,
            style = CustomTheme.typography.s12_medium_l18,
        )
        DialogFooter(onConfirm = onClose)
    }
}

@Composable
fun FailDialog(onClose: () -> Unit) {
    BottomDialog(
        onClose = onClose,
        drawableId = R.drawable.ic_main_recommendation_refresh_fail,
    ) {
        Text(
            text = stringResource(R.string.recommendation_use_refresh_card_fail),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = CustomTheme.customColors.primary,
            style = CustomTheme.typography.s12_medium_l18,
        )
        DialogFooter(onConfirm = onClose)
    }
}

@Composable
fun NoCardDialog(
    onClose: () -> Unit,
    onPurchase: () -> Unit,
) {
    // The same tag value is used as both the annotation tag and its payload. Only its presence is
    // checked when the text is tapped.
    val tagPurchase = "Purchase"
    val annotatedString =
        buildAnnotatedString {
            withStyle(SpanStyle(color = CustomTheme.customColors.primary)) {
                append(stringResource(R.string.recommendation_dialog_no_refresh_card))
            }
            // The annotation is opened before the two spaces and closed by pop after the link
            // text. It therefore covers both, so a tap on the gap also counts as a purchase tap. A
            // tap on the leading message matches no annotation and does nothing.
            pushStringAnnotation(tag = tagPurchase, annotation = tagPurchase)
            append("  ")
            withStyle(
                SpanStyle(
                    color = CustomTheme.customColors.highlight,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                append(stringResource(R.string.recommendation_purchase_refresh_card))
            }
            pop()
        }

    BottomDialog(
        onClose = onClose,
        drawableId = R.drawable.ic_main_recommendation_refresh_info,
    ) {
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = CustomTheme.typography.s12_medium_l18,
            onClick = { offset ->
                annotatedString
                    .getStringAnnotations(tag = tagPurchase, start = offset, end = offset)
                    .firstOrNull()
                    ?.let { onPurchase() }
            },
        )
        DialogFooter(onConfirm = onClose)
    }
}

@Composable
fun BuyRefreshCardDialog(
    show: Boolean,
    fee: Double,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onUse: () -> Unit,
) {
    // The fee goes into the label through Double's default toString with a literal dollar sign.
    // For example, a fee of 1.5 gives the pay label plus " $1.5", and 2.0 gives " $2.0". A fee of
    // zero or below shows the pay label alone.
    BuyRefreshCard(
        show = show,
        buttonText = stringResource(R.string.pay) + if (fee > 0) " $$fee" else "",
        onClose = onClose,
        onConfirm = { onConfirm() },
        onUse = onUse,
    )
}

@Composable
fun PayMoneyDialog(
    show: Boolean,
    requiredUsd: Double?,
    currencyList: Map<String, List<Currency>>?,
    onClose: () -> Unit,
    onConfirm: (Currency) -> Unit,
) {
    // PayMoney's balanceDialog flag takes show. The amount is formatted by
    // DoubleUtils.formatWithDollarNoPrefix and is left out entirely when requiredUsd is null.
    PayMoney(
        balanceDialog = show,
        title = stringResource(R.string.buy_refresh_cards),
        desc = stringResource(R.string.pay_for_refresh_cards),
        buttonText =
            stringResource(R.string.pay) +
                if (requiredUsd != null) " ${DoubleUtils.formatWithDollarNoPrefix(requiredUsd)}" else "",
        currencyList = currencyList,
        onClose = onClose,
        onConfirm = { selectedCurrency -> onConfirm(selectedCurrency) },
    )
}

@Composable
fun PayResultDialog(
    show: Boolean,
    requiredUsd: Double?,
    currency: String?,
    depositAddress: String?,
    requireCurrencyAmount: Double?,
    onClose: () -> Unit,
) {
    // The title is the depositing label, plus the formatted USD amount when one is known. currency
    // and depositAddress fall back to empty strings, while requireCurrencyAmount is passed on
    // still nullable.
    PayResult(
        show = show,
        title =
            stringResource(R.string.depositing) +
                if (requiredUsd != null) " ${DoubleUtils.formatWithDollarNoPrefix(requiredUsd)}" else "",
        currency = currency ?: "",
        depositAddress = depositAddress ?: "",
        requireCurrencyAmount = requireCurrencyAmount,
        onClose = onClose,
    )
}

/**
 * This is the shared bottom of the success, fail and no-card dialogs: a divider over a full-width
 * confirm button. Its top padding separates it from the message above.
 */
@Composable
fun DialogFooter(
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(color = CustomTheme.customColors.split)

        // The button uses the theme's confirm background with pure white content. Its only action
        // is the given onConfirm callback.
        AtpButton(
            onClick = {
                onConfirm()
            },
            modifier =
                Modifier
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .fillMaxWidth(),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure,
                ),
            content = {
                Text(text = stringResource(R.string.confirm))
            },
        )
    }
}
