/*
 * Shows a bottom-sheet dialog for adding funds to a running strategy. The user types an amount in
 * the base coin and sees the management fee before confirming. Two producers load remote data in
 * the background through the view model's API service. One loads the base-coin-to-USDT rate and
 * the other loads the free management-fee quota of the user's VIP group; each keeps a default
 * until a reply arrives. On every recomposition the entered text is converted to USDT, checked
 * against the quota and turned into a fee string held in state, and that string drives the fee
 * row, its strike-through and the value handed to onConfirm. The text field checks each edit
 * against the maximum investment, and the confirm button calls onConfirm only for a positive
 * amount.
 */
package com.meldevia.android.ui.main.strategy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.ui.base.DefaultViewModel
import com.meldevia.android.ui.common.BottomDialog
import com.meldevia.android.ui.register.MyOutlinedTextField
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.util.format.haveDollarCommasDown
import com.meldevia.android.util.format.profitCurrencyCommasDown
import com.meldevia.android.util.format.profitRatioWith100Round
import com.meldevia.android.util.format.spendDollarCommasUp
import com.meldevia.android.util.format.upMoney2
import java.math.BigDecimal
import kotlin.Triple

/**
 * 追加资金弹窗内容
 * @param star 策略星级，用于计算管理费率
 * @param investmentAmount 当前投资金额
 * @param maxInvestment 最大可投资金额
 * @param strategyName 策略名称
 * @param baseCoin 基础币种
 * @param exchangeId 交易所ID
 * @param starFee 星级费率数据
 * @param userGroup 用户VIP分组及余额信息
 * @param onClose 关闭弹窗回调
 * @param onConfirm 确认回调，参数为（管理费，输入金额，管理费率）
 */
@Composable
fun StAddFundsDialogContent(
    star: Double?,
    investmentAmount: Double?,
    maxInvestment: Double?,
    strategyName: String?,
    baseCoin: String?,
    exchangeId: Long?,
    starFee: StarFee?,
    userGroup: VipBalanceInfo?,
    onClose: () -> Unit,
    onConfirm: suspend (Triple<BigDecimal, String, Double>) -> Unit
) {
    // 用户输入的追加金额
    val transferAmount = remember {
        // Raw text of the amount field, in base-coin units; an empty string means nothing has been
        // entered, which the fee code below treats as a zero fee.
        mutableStateOf("")
    }
    // 使用viewModel
    val viewModel: DefaultViewModel = hiltViewModel()

    // 获取基础币种对USDT的汇率
    val pairRate = produceState(
        initialValue = 1.0,
        key1 = exchangeId,
        key2 = baseCoin,
        producer = {
            if (exchangeId == null) return@produceState
            if (baseCoin == null) return@produceState
            viewModel.repo.apiService.getPairRate(
                exchangeId,
                baseCoin,
                "USDT"
            ).let { pair ->
                val rate = pair.data
                // A null rate leaves the current value in place. If exchangeId or baseCoin is null
                // the request is never made, so the initial 1.0 stays and entered amounts are
                // treated as already being in USDT.
                if (rate != null) {
                    this.value = rate
                }
            }
        }
    )
    // 当前VIP分组的免管理费额度（USDT），默认2000
    val freeFundsFee = produceState(
        initialValue = BigDecimal.valueOf(2000.0),
        key1 = userGroup?.groupId,
        producer = {
            viewModel.repo.apiService.allGroup().let { it2 ->
                val groupInfo = it2.data?.firstOrNull() {
                    // With a null userGroup no group can match, so firstOrNull returns null and
                    // the default quota of 2000 is kept.
                    userGroup != null && it.id == userGroup.groupId
                }
                val free = groupInfo?.freeManageFee

                // A missing group or a null freeManageFee keeps the current quota; otherwise the
                // quota is rebuilt as a BigDecimal from the string form of the value.
                if (free != null) {
                    this.value = BigDecimal(free.toString())
                }
            }
        })

    // 输入框是否输入错误
    val inputError = remember {
        // Set by an over-limit edit or by confirming with a non-positive amount, and cleared only
        // when a value within the maximum is typed.
        mutableStateOf(false)
    }
    // 管理费
    val userInputFee = remember {
        // Fee as plain decimal text, rewritten on every recomposition by the branch below. It is
        // parsed back to BigDecimal for display and to Double on confirm, so it has to stay a
        // parseable number.
        mutableStateOf("0.00")
    }
    // 管理费率
    val feeRate = remember(key1 = star, key2 = starFee) {
        // Recomputed only when star or starFee changes; the same rate feeds the fee formula, the
        // rate notice at the bottom and the confirm triple.
        mutableStateOf(getManagerFee(star, starFee))
    }
    // 当前投资金额
    val currentAmountUSDT = (investmentAmount ?: 0.0).upMoney2()
    // 转换为 BigDecimal 类型
    val managerFee = BigDecimal.valueOf(feeRate.value)
    // 如果输入的值不为空，则根据这个值计算手续费，否则手续费为0
    if (transferAmount.value != "") {
        // 输入金额折合USDT
        val feeUsdt = ((transferAmount.value.toDoubleOrNull() ?: 0.0) * pairRate.value).upMoney2()
        // While the existing investment is still within the free quota, the fee is charged on the
        // existing amount plus the new one; once it is above the quota, only the added amount is
        // charged. Example with rate 0.02 and quota 2000: a current 1500 plus input worth 1000
        // USDT gives (1000 + 1500) × 0.02 = 50.00, while a current 2500 with the same input gives
        // 1000 × 0.02 = 20.00.
        if (currentAmountUSDT <= freeFundsFee.value) {
            val fee =
                (feeUsdt.add(currentAmountUSDT)).multiply(managerFee).upMoney2().toPlainString()
            userInputFee.value = fee
        } else {
            val fee =
                (feeUsdt).multiply(managerFee).upMoney2().toPlainString()
            userInputFee.value = fee
        }
    } else {
        // Clearing the field resets the fee, so a figure from earlier input is neither shown nor
        // confirmed.
        userInputFee.value = "0.00"
    }
    // 追加后总投资额 = 当前投资金额 + 输入金额 * 汇率
    val inputUSDTValue = if (transferAmount.value.isNotEmpty()) {
        ((transferAmount.value.toDoubleOrNull() ?: 0.0) * pairRate.value).upMoney2()
    } else {
        BigDecimal.ZERO
    }
    // Total after the addition. If it stays within the free quota, the fee row is struck through
    // and greyed. Example with quota 2000: a current 1500 plus 300 gives 1800, so the fee of 1800
    // × rate is shown struck through; it is still computed and still placed in the confirm triple.
    val finalUSDTValue = currentAmountUSDT.add(inputUSDTValue)

    // 追加后总投资额不超过免管理费额度时，管理费划线显示
    val disableVipPay = finalUSDTValue <= freeFundsFee.value

    // The dialog's own close action and the cancel button both call the same onClose.
    BottomDialog(
        title = stringResource(id = R.string.add_funds),
        onClose = { onClose() }
    ) {
        // Content runs top to bottom: name, amount label with maximum, amount field and its error,
        // fee and balance rows, current investment, rate notice, then the buttons.
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Name
            Spacer(modifier = Modifier
                .height(height = 7.dp)
                .fillMaxWidth())
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 2.dp),
                text = stringResource(com.meldevia.android.R.string.name),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
            )
            // The strategy name is shown read-only in a box styled like an input; a null name
            // shows as empty text.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = CustomTheme.shapes.round_dp_6,
                color = CustomTheme.customColors.inputBackground
            ) {
                Text(
                    modifier = Modifier.padding(all = 8.dp),
                    text = strategyName.orEmpty(),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // 投资金额
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 2.dp, top = 10.dp, end = 0.dp, start = 0.dp),
                text = stringResource(com.meldevia.android.R.string.investment_amount) + " " +
                        String.format(
                            stringResource(com.meldevia.android.R.string.investment_max),
                            maxInvestment?.profitCurrencyCommasDown() ?: "--"
                        ),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
            )
            // The focus manager is read here so the Done key can clear focus from the field.
            val focusManager = LocalFocusManager.current
            // The field uses a decimal keyboard on a single line; its background and unfocused
            // border switch on whether any text has been entered.
            MyOutlinedTextField(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(),
                textStyle = CustomTheme.typography.s12_bold_l16,
                shape = CustomTheme.shapes.round_dp_6,
                value = transferAmount.value,
                label = {
                    val unit = baseCoin ?: ""
                    Text(
                        text = unit,
                        style = CustomTheme.typography.s12_bold_l16.copy(CustomTheme.customColors.second)
                    )
                },
                isError = inputError.value,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Decimal,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                singleLine = true,
                onValueChange = {
                    if ((it.toDoubleOrNull() ?: 0.0) <= (maxInvestment ?: 0.0)) {
                        // Text whose numeric value is within maxInvestment is stored and clears
                        // the error. Text that does not parse counts as 0 and is stored the same
                        // way, and a null maxInvestment acts as 0.
                        transferAmount.value = it
                        inputError.value = false
                    } else {
                        // Over the limit, only the literal "0" or blank text is stored. Any other
                        // over-limit edit is dropped, so the field keeps its previous text while
                        // the error message shows.
                        if (it == "0") {
                            transferAmount.value = it
                        } else if (it.isBlank()) {
                            transferAmount.value = ""
                        }
                        inputError.value = true
                    }
                },
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 7.dp,
                    end = 16.dp,
                    bottom = 7.dp
                ),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = CustomTheme.customColors.primary,
                    backgroundColor = if (transferAmount.value.isEmpty()) {
                        CustomTheme.customColors.inputBackground
                    } else
                        CustomTheme.customColors.backgroundHighlight,
                    cursorColor = CustomTheme.customColors.primary,
                    errorCursorColor = CustomTheme.customColors.error,
                    focusedBorderColor = CustomTheme.customColors.highlight,
                    unfocusedBorderColor = if (transferAmount.value.isEmpty()) {
                        // An empty field has no visible border until it is focused; once text is
                        // present a light border is shown.
                        Color.Transparent
                    } else
                        CustomTheme.customColors.light,
                    errorBorderColor = CustomTheme.customColors.error,
                    placeholderColor = CustomTheme.customColors.second,
                ),
            )
            // The out-of-range message sits directly under the field and is shown while the error
            // flag is set.
            if (inputError.value) {
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 3.dp,
                        end = 0.dp,
                        bottom = 2.dp
                    ),
                    text = stringResource(id = R.string.value_out_range),
                    style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.error),
                    overflow = TextOverflow.Visible,
                )
            }
            // 管理费信息行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 3.dp,
                        end = 0.dp,
                        bottom = 2.dp
                    ),
                    text = stringResource(id = R.string.management_fee),
                    style = CustomTheme.typography.s12_medium_l20.copy(CustomTheme.customColors.second),
                    overflow = TextOverflow.Ellipsis,
                )
                // These header labels line up with the values row below, with the fee on the left
                // and the user's balance on the right.
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 3.dp,
                        end = 0.dp,
                        bottom = 2.dp
                    ),
                    text = stringResource(id = R.string.balance),
                    style = CustomTheme.typography.s12_bold_l16.copy(CustomTheme.customColors.second),
                    overflow = TextOverflow.Ellipsis,
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The fee text takes all remaining width, so a long figure is ellipsized instead
                // of pushing the balance out of the row.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 3.dp,
                            end = 16.dp,
                            bottom = 2.dp
                        )
                        .weight(1f),
                    text = BigDecimal(userInputFee.value).spendDollarCommasUp(),
                    textDecoration = if (disableVipPay) TextDecoration.LineThrough else TextDecoration.None,
                    style = CustomTheme.typography.s12_bold_l16.copy(
                        if (disableVipPay) CustomTheme.customColors.second
                        else CustomTheme.customColors.primary
                    ),
                    overflow = TextOverflow.Ellipsis,
                )
                // 余额
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 3.dp,
                        end = 0.dp,
                        bottom = 2.dp
                    ),
                    text = userGroup?.balance?.haveDollarCommasDown() ?: "--",
                    style = CustomTheme.typography.s12_bold_l16.copy(CustomTheme.customColors.primary),
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // 当前投资金额
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 5.dp),
                text = stringResource(com.meldevia.android.R.string.current_investment_amount),
                style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
                overflow = TextOverflow.Ellipsis,
            )
            // Shows the same upMoney2 value of the current investment that the fee formula and the
            // quota checks use.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 5.dp),
                text = currentAmountUSDT.spendDollarCommasUp(),
                style = CustomTheme.typography.s12_bold_l16.copy(color = CustomTheme.customColors.primary),
                overflow = TextOverflow.Visible,
            )
            // Below the divider, feeRate is formatted with profitRatioWith100Round into the
            // manager_fee_rate_charge string and shown in the error colour.
            MyDivider(
                modifier = Modifier.fillMaxWidth()
            )
            // 管理费率说明
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 4.dp, bottom = 4.dp),
                text = String.format(
                    stringResource(id = R.string.manager_fee_rate_charge),
                    feeRate.value.profitRatioWith100Round()
                ),
                style = CustomTheme.typography.s10_regular_l15.copy(CustomTheme.customColors.error),
                overflow = TextOverflow.Visible,
            )

            //cancel, confirm
            CancelAndConfirmButton(
                modifier = Modifier.fillMaxWidth(),
                onClose = { onClose() },
                onConfirm = {
                    val input = transferAmount.value.toDoubleOrNull() ?: 0.0
                    if (input <= 0.0) {
                        // Empty, unparseable, zero or negative input raises the same out-of-range
                        // error instead of confirming.
                        inputError.value = true
                    } else {
                        // The triple carries the fee parsed from the computed text, the raw
                        // entered text in base-coin units, and the rate. onConfirm is a suspend
                        // function, so this call runs inside the suspending handler that
                        // CancelAndConfirmButton receives.
                        onConfirm.invoke(
                            Triple(
                                BigDecimal.valueOf(userInputFee.value.toDouble()),
                                transferAmount.value,
                                feeRate.value
                            )
                        )
                    }
                }
            )
        }
    }
}
