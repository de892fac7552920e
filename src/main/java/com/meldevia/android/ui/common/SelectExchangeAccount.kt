/*
 * Shows a dropdown for choosing one exchange account from a list, and a row that draws one account
 * as its exchange icon and name. SelectExchangeAccount keeps the chosen index and account in
 * remembered state and reports the current choice to its caller after each composition.
 * ExchangeAccountItem tints its content by its enabled and selected flags.
 */
package com.meldevia.android.ui.common

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount
import com.meldevia.android.ui.theme.CustomTheme

@Composable
fun SelectExchangeAccount(
    items: List<TinyExchangeAccount>?,
    onChange: (item: TinyExchangeAccount?) -> Unit
) {
    val itemList = items ?: listOf()
    // Keyed on itemList, so a new, unequal list resets the choice to index 0; a null or empty list
    // gives a null account.
    var selectedAccountIndex by remember(itemList) { mutableStateOf(0) }
    var selectedAccount by remember(itemList) { mutableStateOf(itemList.getOrNull(0)) }
    // SideEffect runs after every successful composition, so onChange gets the same account again
    // on each recomposition, including null when the list is empty.
    SideEffect {
        onChange(selectedAccount)
    }
    // A null account name shows as empty text, and the leading icon follows selectedAccount rather
    // than the index.
    LargeDropdownMenu(
        modifier = Modifier
            .border(1.dp, CustomTheme.customColors.second, CustomTheme.shapes.round_dp_6)
            .height(30.dp),
        items = itemList,
        selectedIndex = selectedAccountIndex,
        drawItem = `ComposableSingletons$SelectExchangeAccountKt`.lambda_1,
        onItemSelected = { index, item ->
            selectedAccountIndex = index
            selectedAccount = item
        },
        selectedItemToString = { it.accountName ?: "" },
        leadingIcon = {
            ExchangeIcon(exchange = selectedAccount?.exchangeID)
        }
    )
}

@Composable
fun ExchangeAccountItem(
    dataSource: TinyExchangeAccount,
    onClick: () -> Unit,
    selected: Boolean = false,
    enabled: Boolean = true
) {
    // Disabled is checked first, so a disabled row that is also selected still gets the faded
    // second colour at alpha 0.38.
    val barColor = when {
        !enabled -> {
            CustomTheme.customColors.second.copy(alpha = 0.38f)
        }
        selected -> {
            CustomTheme.customColors.primary.copy(alpha = 1f)
        }
        else -> {
            CustomTheme.customColors.second.copy(alpha = 1f)
        }
    }

    // Children that read LocalContentColor, such as the icon, pick up barColor.
    CompositionLocalProvider(LocalContentColor provides barColor) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .clickable(enabled = enabled, onClick = onClick)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            ExchangeIcon(exchange = dataSource.exchangeID)
            Text(
                text = dataSource.accountName ?: "",
                modifier = Modifier.padding(start = 12.dp),
                style = CustomTheme.typography.s12_bold_l16
            )
        }
    }
}
