/*
 * Renders a payment-method picker: a dropdown of group keys from a map, a wrapping grid of network
 * buttons for the chosen group, and a line naming the selected network. The selected currency is
 * not held here. It is read from `currency`, and every choice is reported through `onChange`, so
 * the caller must store the value and pass it back in. The dropdown index is the only state kept
 * inside. A preview shows the picker with several map shapes and keeps the currency in its own
 * state.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldevia.android.R
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.whitePure

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectCurrency(
    dataSource: Map<String, List<Currency>>,
    currency: Currency?,
    onChange: (Currency) -> Unit,
    modifier: Modifier = Modifier
) {
    // Dropdown positions map to keys in the map's iteration order, so `selectedCoin` and `list`
    // must stay aligned with that order.
    val list = dataSource.keys.toMutableList()
    // The index always starts at 0 and is never derived from `currency`, so an incoming currency
    // from another group still shows the first key in the dropdown.
    var selectedCoin by remember { mutableStateOf(0) }
    val localDensity = LocalDensity.current
    // Screen width in dp, used to lay out two network buttons per row
    val width = with(localDensity) {
        // Pixels are turned into dp through the current density. For example, 1080 px at density
        // 2.75 gives about 392.7.
        LocalContext.current.resources.displayMetrics.widthPixels.toDp().value
    }

    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 10.dp, bottom = 2.dp),
            text = stringResource(id = R.string.choose_a_payment_method),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            overflow = TextOverflow.Ellipsis
        )
        // Picking a group reports that group's first entry. An empty or missing group reports
        // nothing, so the previous `currency` remains selected.
        LargeDropdownMenu(
            modifier = Modifier
                .border(1.dp, CustomTheme.customColors.second, CustomTheme.shapes.round_dp_6)
                .height(30.dp),
            items = list,
            selectedIndex = selectedCoin,
            onItemSelected = { index, _ ->
                selectedCoin = index
                val data = dataSource[list[index]]
                if (data?.isNotEmpty() == true) {
                    onChange(data[0])
                }
            },
            drawItem = `ComposableSingletons$SelectCurrencyKt`.lambda_1,
        )
        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 11.dp, bottom = 2.dp),
            text = stringResource(id = R.string.transfer_network),
            style = CustomTheme.typography.s12_medium_l20.copy(color = CustomTheme.customColors.second),
            overflow = TextOverflow.Ellipsis
        )
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            maxItemsInEachRow = 2
        ) {
            // `getOrNull` covers an empty map: index 0 on an empty key list gives a null key, the
            // lookup finds nothing, and no buttons are drawn.
            val currencies = dataSource[list.getOrNull(selectedCoin)] ?: listOf()
            currencies.forEachIndexed { index, currency1 ->
                val isSelected = currency?.chain == currency1.chain
                val (outlineStroke, buttonColors) = if (isSelected) {
                    BorderStroke(
                        1.dp,
                        CustomTheme.customColors.buttonConfirmBackground
                    ) to ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
                        contentColor = whitePure
                    )
                } else {
                    BorderStroke(
                        1.dp,
                        CustomTheme.customColors.second
                    ) to ButtonDefaults.buttonColors(
                        backgroundColor = CustomTheme.customColors.backgroundHighlight,
                        contentColor = CustomTheme.customColors.primary
                    )
                }
                // Nothing selected yet: pick the first network
                if (index == 0 && currency == null) {
                    onChange(currency1)
                }
                AtpButton(
                    modifier = Modifier
                        .padding(bottom = 4.dp)
                        .width(((width.dp - 32.dp - 10.dp) / 2)),
                    onClick = {
                        onChange(currency1)
                    },
                    border = outlineStroke,
                    colors = buttonColors
                ) {
                    Text(
                        text = currency1.chain,
                        overflow = TextOverflow.Ellipsis,
                        style = CustomTheme.typography.s12_medium_l16
                    )
                }
            }
        }
        // The reminder appends the selected chain, or "--" when nothing has been chosen.
        Text(
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 0.dp),
            text = stringResource(id = R.string.please_reconfirm_the_selected_main_network_is) + (currency?.chain
                ?: "--"),
            overflow = TextOverflow.Visible,
            style = CustomTheme.typography.s10_regular_l15.copy(color = CustomTheme.customColors.second),
        )
    }
}

@Preview
@Composable
fun SelectCurrencyPreview(type: Int = 1) {
    val currency1 = Currency(
        coin = "Ethereum(ERC20)",
        rateCurrency = "BNB",
        confirmCount = 12,
        name = "ERC20-BNB",
        chain = "BNB",
        rateIsUsd = false,
        tokenID = 5
    )
    val currency2 = Currency(
        coin = "Bitcoin",
        rateCurrency = "BTC",
        confirmCount = 2,
        name = "BTC",
        chain = "BTC",
        rateIsUsd = false,
        tokenID = 1
    )
    val currency3 = Currency(
        coin = "BUSD(ERC20)",
        rateCurrency = "BUSD",
        confirmCount = 12,
        name = "ERC20-BUSD",
        chain = "BUSD",
        rateIsUsd = true,
        tokenID = 6
    )
    val currency4 = Currency(
        coin = "USDC(ERC20)",
        rateCurrency = "USDC",
        confirmCount = 12,
        name = "ERC20-USDC",
        chain = "USDC",
        rateIsUsd = true,
        tokenID = 4
    )
    val dataSource = when (type) {
        0 -> mapOf(
            Pair(
                "BNB",
                listOf(currency1)
            ), Pair("BTC", listOf(currency2, currency3, currency4))
        )

        // Here no currency can ever be chosen: there are no buttons and the dropdown has nothing
        // to report, so the reminder keeps showing "--".
        1 -> mapOf(Pair("BNB", listOf<Currency>()))

        else -> mapOf()
    }
    // The first entry of the first non-empty group becomes the initial selection. It is null when
    // every group is empty. Writing the value back in `onChange` causes a recomposition with the
    // new selection.
    var currency by remember {
        mutableStateOf(dataSource.values.firstNotNullOfOrNull {
            it.getOrNull(0)
        })
    }
    CustomTheme {
        SelectCurrency(
            dataSource = dataSource,
            currency = currency,
            onChange = { currency = it }
        )
    }
}
