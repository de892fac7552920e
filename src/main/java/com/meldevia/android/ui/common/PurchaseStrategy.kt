/*
 * Shows a form for buying into a strategy: the user picks an exchange account and enters an amount
 * in the base coin, then sees the management fee, their balance and the monthly fee rate before
 * confirming or cancelling. The screen loads the user's group data through MyselfViewModel and
 * fetches a base-coin-to-USDT rate with produceState. From the typed text it derives the fee, a
 * range error and whether Confirm is enabled. Label and Dollar draw captions and dollar values,
 * and the Number extensions format figures in the device locale.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * onConfirm receives the selected account ID, the typed amount as a Double and strategyId, and it
 * is not called while either the account ID or strategyId is null.
 */
@Composable
fun PurchaseStrategy(
    onCancel: () -> Unit,
    onConfirm: (accountId: Long, investmentAmount: Double, strategyId: Long) -> Unit,
    strategyId: Long?, // passed to onConfirm
    exchangeId: Long?,
    exchangeAccounts: List<TinyExchangeAccount>?,
    minInvestment: Double,
    maxInvestment: Double,
    star: Double,
    starFeeMap: Map<String, Double>?,
    baseCoin: String,
) {
    val viewModel: MyselfViewModel = hiltViewModel()
    // Keyed on Unit, so load runs once when the form enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // Both values stay null until load fills them, so the balance shows 0.00 and there is no
    // free-fee threshold until then.
    val vipGroups = viewModel.allGroup.value.value
    val group = viewModel.userGroup.value.value
    val userBalance = group?.balance ?: 0.0
    // Matches the user's groupId, or 0 when there is no group, against the VIP groups; with no
    // match the value is null and later counts as 0.
    val freeMangeFee = vipGroups?.firstOrNull { it.id == (group?.groupId ?: 0L) }?.freeManageFee
    // The star level is truncated to an Int and used as a string key, so star 3.7 looks up "3"; a
    // missing key gives a 0.0 fee rate.
    val starFee = starFeeMap?.get(star.toInt().toString()) ?: 0.0
    // Kept as raw text; every conversion below treats the empty string as zero.
    var investmentAmount by remember { mutableStateOf("") }
    var selectedExchangeAccount by remember { mutableStateOf<TinyExchangeAccount?>(null) }
    val primary = baseCoin
    val secondary = "USDT"
    // Restarts the fetch whenever exchangeId or baseCoin changes and holds 0.0 until a response
    // arrives, or for good when exchangeId is null or the response has no data.
    val pairRate = produceState(0.0, exchangeId, baseCoin) {
        value = if (exchangeId == null) {
            0.0
        } else {
            viewModel.repo.apiService.getPairRate(exchangeId, primary, secondary).classFlier().data
                ?: 0.0
        }
    }

    // The amount is converted to USDT and rounded up to cents before the fee rate is applied. For
    // example, amount "100", rate 0.5 and starFee 0.2 give 50.00 times 0.2, which is 10.000 and
    // displays as 10.00.
    val managementFee =
        BigDecimal(if (investmentAmount == "") "0" else investmentAmount).multiply(
            BigDecimal(
                pairRate.value.toString()
            )
        ).setScale(2, RoundingMode.UP).multiply(BigDecimal.valueOf(starFee))
    // Keyed on the bounds so new limits rebuild the derived state, and reading investmentAmount
    // inside it recomputes on each keystroke. The bounds are inclusive: with 10 and 1000, "5" is
    // an error, "10" is not, and an empty field counts as 0.
    val error by remember(minInvestment, maxInvestment) {
        derivedStateOf {
            val decimal = BigDecimal(if (investmentAmount == "") "0" else investmentAmount)
            decimal > BigDecimal.valueOf(maxInvestment)
                    || decimal < BigDecimal.valueOf(minInvestment)
        }
    }
    // Confirm is enabled only with an in-range amount and a chosen account.
    val enable by remember {
        derivedStateOf {
            !error && selectedExchangeAccount != null
        }
    }
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Label(stringResource(id = R.string.account))
        // The chosen account is held in this composable's state and is read again when Confirm is
        // pressed.
        SelectExchangeAccount(items = exchangeAccounts) {
            selectedExchangeAccount = it
        }
        // Investment amount
        Label(
            stringResource(id = R.string.investment_amount) + " (" + minInvestment.formatInvestmentAmount() + "-" + maxInvestment.formatInvestmentAmount() + ")"
        )
        // The error flag above does its own range check from the same bounds.
        MoneyTextField(
            value = investmentAmount,
            onChange = { investmentAmount = it },
            modifier = Modifier.fillMaxWidth(),
            max = maxInvestment,
            min = minInvestment,
            unit = baseCoin
        )

        // Management fee and balance
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The fee is struck through when the unrounded USDT value is at or below the group's
            // free threshold. With threshold 500, amount 100 and rate 1, 100 ≤ 500 crosses it out,
            // and a zero amount with no threshold is crossed as well.
            listOf(Pair(stringResource(R.string.management_fee)) @Composable {
                Dollar(
                    managementFee.formatManagementFee(),
                    BigDecimal(if (investmentAmount == "") "0" else investmentAmount)
                        .multiply(BigDecimal.valueOf(pairRate.value))
                        .compareTo(BigDecimal.valueOf(freeMangeFee ?: 0.0)) <= 0
                )
            }, Pair(stringResource(R.string.balance)) @Composable {
                Dollar(
                    userBalance.formatBalance()
                )
            }).forEachIndexed { index, (title, comp) ->
                Column(
                    modifier = if (index % 2 == 1) Modifier else Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = if (index % 2 == 1) Alignment.End else Alignment.Start
                ) {
                    Label(title)
                    comp()

                }
            }
        }

        Divider(
            modifier = Modifier.padding(vertical = 6.dp),
            color = CustomTheme.customColors.split
        )

        // Shows the fee rate as a percent rounded up to two places, so 0.2 becomes "20.00%".
        Text(
            text = "${
                BigDecimal.valueOf(starFee).multiply(BigDecimal.valueOf(100L))
                    .setScale(2, RoundingMode.UP).toString()
            }% ${stringResource(R.string.monthly_management_fee) }",
            style = CustomTheme.typography.s10_medium_l15.copy(color = CustomTheme.customColors.error)
        )

        Row(
            modifier = Modifier.padding(top = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel just forwards to onCancel and keeps no state of its own.
            AtpButton(
                onCancel,
                modifier = Modifier.weight(1f),
                border = BorderStroke(1.dp, CustomTheme.customColors.second),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.backgroundHighlight,
                    contentColor = CustomTheme.customColors.second
                ),
                content = `ComposableSingletons$PurchaseStrategyKt`.lambda_1
            )
            Spacer(Modifier.width(16.dp))
            // The amount is parsed again from the text here, so onConfirm gets the same number the
            // checks above used.
            AtpButton(
                onClick = {
                    selectedExchangeAccount?.accountID?.let { accountId ->
                        onConfirm(
                            accountId,
                            BigDecimal(if (investmentAmount == "") "0" else investmentAmount).toDouble(),
                            strategyId ?: return@let
                        )
                    }
                },
                modifier = Modifier.weight(1f),
                enable = enable,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                    contentColor = whitePure,
                    disabledBackgroundColor = CustomTheme.customColors.buttonCancelBackground,
                    disabledContentColor = CustomTheme.customColors.colorCancelBtn
                ),
                content = `ComposableSingletons$PurchaseStrategyKt`.lambda_2
            )
        }
    }
}

/**
 * The caller's modifier is chained after the default padding, so it adds to that padding rather
 * than replacing it.
 */
@Composable
private fun Label(text: String, modifier: Modifier = Modifier) {
    Text(
        text, style = CustomTheme.typography.s12_medium_l20.copy(
            color = CustomTheme.customColors.second
        ), modifier = Modifier.padding(top = 8.dp, bottom = 2.dp) // Add vertical padding
            .then(modifier)
    )
}

/**
 * Prefixes a dollar sign, and cross switches the text to the muted colour with a line-through.
 */
@Composable
private fun Dollar(data: String, cross: Boolean = false) {
    Text(
        "$$data",
        style = CustomTheme.typography.s12_bold_l16.copy(
            color = if (cross) CustomTheme.customColors.second else CustomTheme.customColors.primary
        ),
        modifier = Modifier.padding(top = 3.dp, bottom = 2.dp),
        textDecoration = if (cross) TextDecoration.LineThrough else TextDecoration.None,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Keeps up to eight decimals, drops trailing zeros and truncates extra digits, so 1234.5 shows as
 * "1,234.5" in an English locale; separators follow the device locale.
 */
fun Number.formatInvestmentAmount(): String {
    val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    numberFormat.isGroupingUsed = true
    numberFormat.minimumFractionDigits = 0
    numberFormat.maximumFractionDigits = 8
    numberFormat.roundingMode = RoundingMode.DOWN
    return numberFormat.format(this)
}

/**
 * Always two decimals rounded up, so 1.001 gives "1.01"; this matches formatManagementFee.
 */
fun Number.formatCurInvestmentAmount(): String {
    val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    numberFormat.isGroupingUsed = true
    numberFormat.minimumFractionDigits = 2
    numberFormat.maximumFractionDigits = 2
    numberFormat.roundingMode = RoundingMode.UP
    return numberFormat.format(this)
}


fun Number.formatManagementFee(): String {
    val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    numberFormat.isGroupingUsed = true
    numberFormat.minimumFractionDigits = 2
    numberFormat.maximumFractionDigits = 2
    numberFormat.roundingMode = RoundingMode.UP
    return numberFormat.format(this)
}

/**
 * Two decimals rounded down, so 12.349 shows as "12.34" and the shown balance is never above the
 * stored one.
 */
fun Number.formatBalance(): String {
    val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    numberFormat.isGroupingUsed = true
    numberFormat.minimumFractionDigits = 2
    numberFormat.maximumFractionDigits = 2
    numberFormat.roundingMode = RoundingMode.DOWN
    return numberFormat.format(this)
}
