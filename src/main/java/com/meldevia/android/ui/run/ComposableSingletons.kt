/*
 * Groups shared composable lambdas into two nested objects, and callers pass these vals as content
 * or slot arguments. This lets one instance be reused across recompositions instead of a new
 * lambda each time. Many entries only forward to a function declared elsewhere, while the rest
 * build their UI inline.
 */
package com.meldevia.android.ui.run

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meldevia.android.R
import com.meldevia.android.ui.common.AtpText
import com.meldevia.android.ui.common.swiperrefresh.indicator.DefaultSwipeRefreshIndicator
import com.meldevia.android.ui.theme.CustomTheme

// Composable lambdas that capture nothing, each held once as a shared instance.
object ComposableSingletons {
    object DetailsComposeKt {
        internal val lambda_1 = @Composable { ComposableSingletonsDetailsComposeKt1.`lambda-1`() }
        internal val lambda_2 = @Composable { ComposableSingletonsDetailsComposeKt4.`lambda-2`() }
        internal val lambda_3 = @Composable { ComposableSingletonsDetailsComposeKt5.`lambda-3`() }
        internal val lambda_4 = @Composable { ComposableSingletonsDetailsComposeKt6.`lambda-4`() }
        internal val lambda_5 = @Composable { MyDivider(Modifier.padding(horizontal = 16.dp)) }
        /**
         * Same content as lambda_5, held as its own instance.
         */
        internal val lambda_6 = @Composable { MyDivider(Modifier.padding(horizontal = 16.dp)) }
        /**
         * Typed with a RowScope receiver so it fits Row-scoped content slots. The label is read
         * via stringResource during composition, so it follows the current configuration.
         */
        internal val lambda_7: @Composable RowScope.() -> Unit = {
            AtpText(
                text = stringResource(R.string.more_details),
                style = CustomTheme.typography.s12_medium_l16,
            )
        }
        /**
         * Hands the RowScope receiver to the called function as its argument, and lambda_9 does
         * the same.
         */
        internal val lambda_8: @Composable RowScope.() -> Unit = { ComposableSingletonsDetailsComposeKt10.`lambda-8`(this) }
        internal val lambda_9: @Composable RowScope.() -> Unit = { ComposableSingletonsDetailsComposeKt11.`lambda-9`(this) }
        internal val lambda_10 = @Composable { ComposableSingletonsDetailsComposeKt2.`lambda-10`() }
        internal val lambda_11 = @Composable { ComposableSingletonsDetailsComposeKt3.`lambda-11`() }
    }

    object OrderCompleteComposeKt {
        internal val lambda_1 = @Composable { DefaultSwipeRefreshIndicator(contentPadding = PaddingValues(10.dp)) }
        internal val lambda_2 = @Composable { MyDivider() }
        /**
         * Empty content that fills a slot needing a lambda while drawing nothing, and lambda_4 is
         * the same.
         */
        internal val lambda_3 = @Composable {}
        internal val lambda_4 = @Composable {}
    }

}
