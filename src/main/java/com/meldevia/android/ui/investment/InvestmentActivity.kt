/*
 * Shows an investment-preference form. On entry it asks the view model to load the stored
 * preference and shows a thin progress bar until that request reports success, then fades the form
 * in. The form keeps its own Compose state for five questions, seeded from the loaded preference
 * with the stored 1-based codes shifted to 0-based list indices. Single-choice and multi-choice
 * rows lay out option labels in fixed-width FlowRow cells and highlight the chosen indices.
 * Confirm works only when every question has an answer: it shifts the indices back to 1-based
 * codes, calls saveInvestmentPref in a coroutine and closes the screen after that call returns.
 */
package com.meldevia.android.ui.investment

import com.meldevia.android.ui.base.BaseComponentActivity
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.strategy.InvestPreference
import com.meldevia.android.ui.main.myself.TopBackHeader
import com.meldevia.android.ui.main.strategy.CancelAndConfirmButton
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.LaunchedEffectX
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InvestmentActivity : BaseComponentActivity<InvestmentViewModel>() {

    /**
     * Holds the investmentPref state that both ProvideCompose and InvestmentForm read;
     * viewModels() scopes it to this activity.
     */
    override val viewModel: InvestmentViewModel by viewModels()

    @Composable
    override fun ProvideCompose() {
        // Asks the view model to load the stored preference when the screen is composed; the
        // progress bar and form below react to that request's state.
        LaunchedEffectX(Unit) { viewModel.investmentPref() }
        Column(modifier = Modifier.fillMaxSize().background(CustomTheme.customColors.backgroundGray)) {
            TopBackHeader(stringResource(R.string.preference_for_investment)) { finish() }
            // Until investmentPref reports success, a 2dp progress bar is drawn in place of the
            // form.
            if (!viewModel.investmentPref.reqSuccess())
                LinearProgressIndicator(Modifier.fillMaxWidth().height(2.dp), CustomTheme.customColors.highlight, strokeCap = StrokeCap.Round)
            // The form's content is not composed while this is hidden, so the remember
            // initialisers in InvestmentForm first run after the load succeeded and can read the
            // loaded preference.
            AnimatedVisibility(
                visible = viewModel.investmentPref.reqSuccess(),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut()
            ) {
                Column(modifier = Modifier.fillMaxSize()) { InvestmentForm() }
            }
        }
    }

    @Composable
    private fun InvestmentForm() {
        // Used by onConfirm to call the suspending save from a click handler.
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .background(CustomTheme.customColors.backgroundHighlight)
                .padding(horizontal = 16.dp, vertical = 2.dp)
        ) {
            Text(
                text = stringResource(R.string.preference_for_investment_tip),
                style = CustomTheme.typography.s10_medium_l15.copy(CustomTheme.customColors.second)
            )
        }
        // Labels are read here because stringResource is composable and cannot run inside a
        // remember lambda. In each list the position of a label is its index, and index i is sent
        // as code i + 1.
        val investment5k10k = stringResource(R.string.investment_5k_10k)
        val investment10k30k = stringResource(R.string.investment_10k_30k)
        val investment30k50k = stringResource(R.string.investment_30k_50K)
        val investment50k1m = stringResource(R.string.investment_50k_1M)
        val investment1m3m = stringResource(R.string.investment_1M_3M)
        val usdtMFutures = stringResource(R.string.usdt_m_futures)
        val coinMFutures = stringResource(R.string.coin_m_futures)
        val spot = stringResource(R.string.spot)
        // Transaction types map to indices 0..2, so codes 1..3.
        val transactionTypes = remember {
            mutableStateListOf(
                usdtMFutures,
                coinMFutures,
                spot
            )
        }
        val btcUsdt = stringResource(R.string.btc_usdt)
        val ethUsdt = stringResource(R.string.eth_usdt)
        val bnbUsdt = stringResource(R.string.bnb_usdt)
        val arbitrary = stringResource(R.string.arbitrary)
        val currencyPairs = remember {
            mutableStateListOf(
                btcUsdt,
                ethUsdt,
                bnbUsdt,
                arbitrary
            )
        }
        val p100p200 = stringResource(R.string.p100_p200)
        val p200p400 = stringResource(R.string.p200_p400)
        val p400p600 = stringResource(R.string.p400_p600)
        val p600Over = stringResource(R.string.p600_over)
        val lowRisk = stringResource(R.string.low_risk)
        val mediumRisk = stringResource(R.string.medium_risk)
        val highRisk = stringResource(R.string.high_risk)
        // The stored amount is a 1-based code, so minus(1) gives the list index; for example, a
        // stored value of 3 selects index 2, the third label. The value is null when nothing is
        // stored, and then no option is highlighted. Because remember has no key, this seeding
        // happens once, and later changes to investmentPref do not reset the choice.
        val selectInvestmentAmount = remember {
            mutableStateOf(viewModel.investmentPref.value.value?.investAmount?.minus(1))
        }
        // Stored codes are mapped to indices; for example, [1, 3] becomes [0, 2]. A missing list
        // becomes empty, which counts as unanswered.
        val selectedTransactionType = remember {
            mutableStateOf(
                viewModel.investmentPref.value.value?.transactionType
                    ?.map { it - 1 } ?: listOf<Int>()
            )
        }
        val selectedCurrencyPair = remember {
            mutableStateOf(
                viewModel.investmentPref.value.value?.pairs
                    ?.map { it - 1 } ?: listOf<Int>()
            )
        }
        val selectedReturnPreference = remember {
            mutableStateOf(
                viewModel.investmentPref.value.value?.returnPreference?.minus(1)
            )
        }
        val selectedRiskAppetite = remember {
            mutableStateOf(
                viewModel.investmentPref.value.value?.riskAppetite?.minus(1)
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                // Five amount labels at indices 0..4.
                val investmentAmounts = remember {
                    mutableStateListOf(
                        investment5k10k,
                        investment10k30k,
                        investment30k50k,
                        investment50k1m,
                        investment1m3m,
                    )
                }
                // The click lambda is remembered against the state holder so its identity stays
                // the same across recompositions.
                SingleSelectWrap(
                    stringResource(R.string.invest_amount),
                    investmentAmounts,
                    selectInvestmentAmount.value,
                    onClick = remember(selectInvestmentAmount) { { index: Int -> selectInvestmentAmount.value = index } })
                // Toggles membership. Tapping an index that is already present removes it;
                // otherwise it is appended. For example, [0] tapped at 2 gives [0, 2], and then
                // tapping 0 gives [2]. A new list is assigned so the state change triggers
                // recomposition.
                MultiSelectWrap(
                    stringResource(R.string.transaction_type_preference),
                    transactionTypes,
                    selectedTransactionType.value,
                    onClick = remember(selectedTransactionType) {
                        { index: Int ->
                            selectedTransactionType.value =
                                if (index in selectedTransactionType.value) selectedTransactionType.value - index
                                else selectedTransactionType.value + index
                        }
                    })
                // Same toggle rule for currency pairs, indices 0..3.
                MultiSelectWrap(
                    stringResource(R.string.bias_currency_pair),
                    currencyPairs,
                    selectedCurrencyPair.value,
                    onClick = remember(selectedCurrencyPair) {
                        { index: Int ->
                            selectedCurrencyPair.value =
                                if (index in selectedCurrencyPair.value) selectedCurrencyPair.value - index
                                else selectedCurrencyPair.value + index
                        }
                    }
                )
                // Four return ranges at indices 0..3.
                val returnPreference = remember {
                    mutableStateListOf(
                        p100p200,
                        p200p400,
                        p400p600,
                        p600Over
                    )
                }
                SingleSelectWrap(
                    stringResource(R.string.return_preference),
                    returnPreference,
                    selectedReturnPreference.value,
                    onClick = remember(selectedReturnPreference) { { index: Int -> selectedReturnPreference.value = index } }
                )
                val riskAppetite = remember {
                    mutableStateListOf(
                        lowRisk,
                        mediumRisk,
                        highRisk
                    )
                }
                // With two items per row, the three risk labels wrap into a row of two and a row
                // of one, each half the usable width.
                SingleSelectWrap(
                    stringResource(R.string.risk_appetite),
                    riskAppetite,
                    selectedRiskAppetite.value,
                    maxItemsInEachRow = 2,
                    onClick = remember(selectedRiskAppetite) { { index: Int -> selectedRiskAppetite.value = index } }
                )
                // Leaves room at the bottom of the scroll content so the last row can scroll clear
                // of the confirm bar that overlays the Box bottom.
                Spacer(Modifier.height(60.dp))
            }
            // 任一项未选择时不提交
            val noSelect = selectInvestmentAmount.value == null || selectedReturnPreference.value == null
                    || selectedRiskAppetite.value == null
                    || selectedCurrencyPair.value.isEmpty()
                    || selectedTransactionType.value.isEmpty()
            stringResource(R.string.op_success)
            // Drawn inside the Box after the scroll column, so it sits on top of the content at
            // the bottom centre.
            CancelAndConfirmButton(
                Modifier
                    .padding(16.dp)
                    .height(30.dp)
                    .align(Alignment.BottomCenter),
                onClose = { finish() },
                onConfirm = {
                        scope.launch {
                            // noSelect is recomputed on every recomposition, and selection changes
                            // trigger one, so the lambda sees the current answers. When any answer
                            // is missing, Confirm does nothing and the screen stays open; this
                            // guard is also what keeps the !! below from failing.
                            if (noSelect) return@launch
                            // Indices are shifted back to codes. For example, amount 2, pairs [0,
                            // 3], return 1, types [2] and risk 0 become
                            // InvestPreference(investAmount 3, pairs [1, 4], returnPreference 2,
                            // transactionType [3], riskAppetite 1).
                            viewModel.saveInvestmentPref(
                                InvestPreference(
                                    investAmount = selectInvestmentAmount.value!! + 1,
                                    pairs = selectedCurrencyPair.value.map { it + 1 },
                                    returnPreference = selectedReturnPreference.value!! + 1,
                                    transactionType = selectedTransactionType.value.map { it + 1 },
                                    riskAppetite = selectedRiskAppetite.value!! + 1
                                )
                            )
                            // Runs only after saveInvestmentPref returns, so the screen closes
                            // once the update call has finished.
                            finish()
                        }
                }
            )
        }
    }

    /**
     * Draws a section title followed by a single-choice grid. A null amountIndexSelected leaves
     * every option unhighlighted.
     */
    @Composable
    private fun SingleSelectWrap(
        text: String,
        returnTags: SnapshotStateList<String>,
        amountIndexSelected: Int?,
        maxItemsInEachRow: Int = 3,
        onClick: (Int) -> Unit,
    ) {
        Text(
            text,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            style = CustomTheme.typography.s12_medium_l20.copy(CustomTheme.customColors.second)
        )
        // Wraps onClick in a lambda that stays stable while onClick itself is unchanged.
        val onItemClick = remember(onClick) { { index: Int -> onClick(index) } }
        SingleSelect(returnTags, amountIndexSelected, maxItemsInEachRow, onItemClick)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun SingleSelect(
        returnTags: SnapshotStateList<String>,
        amountIndexSelected: Int?,
        maxItemsInEachRow: Int = 3,
        onClick: (Int) -> Unit
    ) {
        // Screen width is taken from display metrics in pixels and converted to dp with the
        // current density.
        val screenWidth = with(LocalDensity.current) { LocalContext.current.resources.displayMetrics.widthPixels.toDp() }
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            maxItemsInEachRow = maxItemsInEachRow,
        ) {
            // Each cell is (screenWidth − 32dp) / maxItemsInEachRow wide, where 32dp matches the
            // 16dp horizontal padding on each side. For example, a 360dp screen with three items
            // per row gives about 109.3dp per cell. Only the cell whose index equals
            // amountIndexSelected is highlighted.
            returnTags.forEachIndexed { index, tag ->
                Text(
                    tag,
                    modifier = Modifier
                        .width((screenWidth - 32.dp) / maxItemsInEachRow)
                        .clickable { onClick(index) }
                        .padding(vertical = 8.dp),
                    color = if (amountIndexSelected == index) CustomTheme.customColors.highlight else CustomTheme.customColors.second
                )
            }
        }
    }

    /**
     * Draws a section title followed by a multi-choice grid. Its title padding differs from the
     * single-choice section's.
     */
    @Composable
    private fun MultiSelectWrap(
        txTypeName: String,
        transactionTypeList: SnapshotStateList<String>,
        transactionTypeSelected: List<Int>,
        maxItemsInEachRow: Int = 3,
        onClick: (Int) -> Unit
    ) {
        Text(
            txTypeName,
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 3.dp),
            style = CustomTheme.typography.s12_medium_l20.copy(CustomTheme.customColors.second)
        )
        // Same stable wrapper as in SingleSelectWrap.
        val onItemClick = remember(onClick) { { index: Int -> onClick(index) } }
        MultiSelect(transactionTypeList, transactionTypeSelected, maxItemsInEachRow, onItemClick)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun MultiSelect(
        transactionTypeList: SnapshotStateList<String>,
        transactionTypes: List<Int>,
        maxItemsInEachRow: Int = 3,
        onClick: (Int) -> Unit
    ) {
        // Subtracts a further 2dp before the same cell calculation. On a 360dp screen this gives
        // (358 − 32) / 3, about 108.7dp per cell.
        val screenWidth = with(LocalDensity.current) { LocalContext.current.resources.displayMetrics.widthPixels.toDp() } - 2.dp
        FlowRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            maxItemsInEachRow = maxItemsInEachRow
        ) {
            // Every index contained in transactionTypes is highlighted, so any number of cells can
            // be highlighted at once.
            transactionTypeList.forEachIndexed { index, tag ->
                Text(
                    tag,
                    modifier = Modifier
                        .width((screenWidth - 32.dp) / maxItemsInEachRow)
                        .clickable { onClick(index) }
                        .padding(vertical = 8.dp),
                    color = if (index in transactionTypes) CustomTheme.customColors.highlight else CustomTheme.customColors.second
                )
            }
        }
    }

    /**
     * Provides no preview content.
     */
    @Composable override fun ProvideComposeLightPreview() {}
}
