/*
 * Provides Compose buttons for strategy actions: joining and leaving the alternative list, and a
 * pay-and-run button that can open an unpaid order, add funds to a running bot, warn about an
 * exchange mismatch or purchase a strategy. Each button pairs a composable with a plain state
 * holder that the composable remembers. The holder calls ApiService, shows failures through the
 * passed BaseViewModel's showMsgErr, and exposes Compose state that the composable reads to decide
 * which dialogs to show. When adding funds or purchasing returns the pay-extra code, a currency
 * picker opens; the chosen currency resends the request and then swaps in a dialog with the
 * deposit details. Dialogs close only through the holder's close methods, each of which clears its
 * own flag or status.
 */
package com.meldevia.android.ui.common

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldevia.android.R
import com.meldevia.android.data.network.ApiService
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.data.network.model.strategy.AddFundsReq
import com.meldevia.android.data.network.model.strategy.AddFundsResp
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.data.network.model.strategy.StrategyCreateReq
import com.meldevia.android.ui.base.BaseViewModel
import com.meldevia.android.ui.base.DefaultViewModel
import com.meldevia.android.ui.main.myself.PayMoney
import com.meldevia.android.ui.main.myself.PayResult
import com.meldevia.android.ui.main.recommendation.uicompose.AddAlternativeSuccess
import com.meldevia.android.ui.main.recommendation.uicompose.InsufficientServers
import com.meldevia.android.ui.main.recommendation.uicompose.MismatchExchangeDialog
import com.meldevia.android.ui.main.recommendation.uicompose.NoApiPermission
import com.meldevia.android.ui.main.recommendation.uicompose.OneStrategySameAccountSamePair
import com.meldevia.android.ui.main.recommendation.uicompose.PurchaseStrategyDialog
import com.meldevia.android.ui.main.recommendation.uicompose.StrategyCreateDialog
import com.meldevia.android.ui.main.recommendation.uicompose.StrategyCreateStatus
import com.meldevia.android.ui.main.strategy.StAddFundsDialogContent
import com.meldevia.android.ui.myorder.PaymentStatusDialog
import com.meldevia.android.ui.theme.CustomTheme
import com.meldevia.android.ui.theme.WhitePure
import com.meldevia.android.util.format.DoubleUtils
import com.meldevia.android.util.LaunchedEffectX
import com.meldevia.android.util.launchX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import com.meldevia.android.util.Constants.ApiCode

/**
 * Groups each button's state holder with its composable. The composable builds the holder with
 * remember, so the scope, service and callbacks from the first composition stay in use on later
 * recompositions.
 */
object StBizBtn {

    /**
     * 加入替补按钮
     */
    class AddAlternativeState(
        private val scope: CoroutineScope,
        private val apiService: ApiService,
        private val Toast: BaseViewModel<*>,
        private val onAddAlternative: suspend () -> Unit,
        private val onAlternativePlayFinish: () -> Unit,
    ) {

        /**
         * True from a successful join until finishAddAlternativePlay runs. AddAlternative binds it
         * to the success view's visibility, and only this class can change it.
         */
        var addAlternativePlay by mutableStateOf(false)
            private set

        /**
         * Called from the success view's onClose: it hides the view first and then tells the
         * caller that the animation has ended.
         */
        fun finishAddAlternativePlay() {
            addAlternativePlay = false
            onAlternativePlayFinish()
        }

        /**
         * Any code other than 0 shows the server message and returns, so neither the success flag
         * nor onAddAlternative is reached. On 0 the flag is raised before onAddAlternative is
         * awaited, so the success view can appear while the caller's suspend work is still
         * running.
         */
        suspend fun handleClickAddAlternative(strategyId: Long) {
            val data = apiService.postStrategyAlternativeAdd(strategyId)
            if (data.code != 0) {
                Toast.showMsgErr(data.msg)
                return
            }
            addAlternativePlay = true
            onAddAlternative()
        }
    }

    /**
     * Draws the join button with the success view beside it. The onClick lambda calls a suspend
     * function, so AtpButton's onClick must take a suspending block; the state holder does not
     * launch a coroutine of its own here.
     */
    @Composable
    fun AddAlternative(
        strategyId: Long,
        onAddAlternative: suspend () -> Unit,
        onAlternativePlayFinish: () -> Unit,
        modifier: Modifier = Modifier,
        scope: CoroutineScope = rememberCoroutineScope(),
        Toast: BaseViewModel<*>,
        apiService: ApiService = hiltViewModel<DefaultViewModel>().repo.apiService,
        uiState: AddAlternativeState = remember {
            // Remembered without keys: a new strategyId still reaches it through the click lambda,
            // but callbacks or a Toast passed on later recompositions are not picked up.
            AddAlternativeState(
                scope,
                apiService,
                Toast,
                onAddAlternative,
                onAlternativePlayFinish,
            )
        }
    ) {
        // Disabled text uses the add button's background colour at half alpha.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.buttonAddBackground,
            contentColor = WhitePure,
            disabledContentColor = CustomTheme.customColors.buttonAddBackground.copy(0.5f)
        )
        AtpButton(
            onClick = { uiState.handleClickAddAlternative(strategyId) },
            modifier = modifier,
            colors = colors
        ) {
            Text(
                text = stringResource(R.string.join_alternative)
            )
        }
        // Always in composition; only its visible flag follows the state holder.
        AddAlternativeSuccess(
            visible = uiState.addAlternativePlay,
            onClose = { uiState.finishAddAlternativePlay() }
        )
    }

    /**
     * 取消替补按钮
     */
    class CancelAlternativeState(
        private val scope: CoroutineScope,
        private val apiService: ApiService,
        private val Toast: BaseViewModel<*>,
        private val onCancelAlternative: suspend () -> Unit,
    ) {
        /**
         * Same shape as the join call. A non-zero code shows the server message and skips
         * onCancelAlternative, and there is no success view.
         */
        suspend fun handleClickCancelAlternative(strategyId: Long) {
            val data = apiService.postStrategyAlternativeCancel(strategyId)
            if (data.code != 0) {
                Toast.showMsgErr(data.msg)
                return
            }
            onCancelAlternative()
        }
    }

    /**
     * Mirrors AddAlternative without a success view; strategyId is read inside the click lambda at
     * the moment of the click.
     */
    @Composable
    fun CancelAlternative(
        strategyId: Long,
        onCancelAlternative: suspend () -> Unit,
        modifier: Modifier = Modifier,
        scope: CoroutineScope = rememberCoroutineScope(),
        Toast: BaseViewModel<*>,
        apiService: ApiService = hiltViewModel<DefaultViewModel>().repo.apiService,
        uiState: CancelAlternativeState = remember {
            CancelAlternativeState(
                scope,
                apiService,
                Toast,
                onCancelAlternative,
            )
        },
    ) {
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.buttonCancelBackground,
            contentColor = CustomTheme.customColors.colorCancelBtn,
            disabledContentColor = CustomTheme.customColors.buttonCancelBackground.copy(0.5f),
        )
        // The cancel request is awaited directly inside the button's suspending click handler.
        AtpButton(
            onClick = {
                uiState.handleClickCancelAlternative(
                    strategyId
                )
            },
            modifier = modifier,
            colors = colors
        ) {
            Text(
                text = stringResource(R.string.cancel_alternative)
            )
        }
    }

    /**
     * 前往支付/确认按钮
     *
     * 确认的话，通过点击确认后的onXXX回调来处理结果
     */
    class PayAndRunState(
        private val scope: CoroutineScope,
        private val apiService: ApiService,
        private val Toast: BaseViewModel<*>,
        private val onConfirmAddFunds: () -> Unit,
        private val onConfirmPayExtra: () -> Unit,
        private val onConfirmPurchase: () -> Unit,
        private val onAddFundsSuccess: () -> Unit

    ) {
        // 未支付订单窗口
        var unpaidDialogVisible by mutableStateOf(false)
            private set

        // 未支付需要展示的订单信息
        var unpaidOrderInfo by mutableStateOf<OrderInfo?>(null)
            private set

        // 当前跑的策略架上需要加仓
        var addFundsDialogVisible by mutableStateOf(false)
            private set

        // 申购时，交易所不一致
        var mismatchExchangeDialogVisible by mutableStateOf(false)
            private set

        // 申购策略
        var purchaseStrategyDialogVisible by mutableStateOf(false)
            private set

        // 欠上缴费用
        var payExtraDialogVisible by mutableStateOf(false)
            private set

        // 支付结果
        var payResultDialogVisible by mutableStateOf(false)
            private set

        // 星级佣金费率
        var starFee by mutableStateOf<StarFee?>(null)
            private set

        // 用户组信息
        var userGroup by mutableStateOf<VipBalanceInfo?>(null)
            private set

        // 加仓请求
        private var addFundsReq by mutableStateOf<AddFundsReq?>(null)

        // 加仓预检
        private var addFundsCheckData by mutableStateOf<AddFundsResp?>(null)


        // 款币数据
        var currencyList by mutableStateOf<Map<String, List<Currency>>?>(null)
            private set

        // 欠上缴确认处理
        var payExtraCallback by mutableStateOf<((String) -> Unit)?>(null)
            private set

        // 欠上缴费用
        var depositFee by mutableStateOf<Double?>(null)
            private set

        // 欠上缴币种
        var depositCurrency by mutableStateOf<String?>(null)
            private set

        // 欠上缴存款地址
        var depositAddress by mutableStateOf<String?>(null)
            private set

        // 币种上缴金额
        var depositRequireCurrencyAmount by mutableStateOf<Double?>(null)
            private set

        // 账户列表
        var accountList by mutableStateOf<List<TinyExchangeAccount>?>(null)
            /**
             * Written by PayAndRun's LaunchedEffectX once the account list arrives, which is why
             * the setter is internal. Until then it is null, and that turns off the
             * exchange-mismatch branch in handleClickPayAndRun.
             */
            internal set

        // 申购策略提交状态
        var strategyCreateStatus by mutableStateOf(StrategyCreateStatus.IDLE)
            private set

        // 申购策略错误窗口
        var strategyCreateErrorType by mutableStateOf<StrategyCreateErrorType?>(null)
            private set

        // 申购策略的运行账户id
        var runAccountId by mutableStateOf<Long?>(null)
            private set

        /**
         * 关闭未支付窗
         */
        fun closeUnpaidDialog() {
            unpaidDialogVisible = false
        }

        /**
         * 关闭加仓窗口
         */
        fun closeAddFoundsDialog() {
            addFundsDialogVisible = false
        }

        /**
         * 关闭交易所不一致窗口
         */
        fun closeMismatchExchangeDialog() {
            mismatchExchangeDialogVisible = false
        }

        /**
         * 关闭申购策略窗口
         */
        fun closePurchaseStrategyDialog() {
            purchaseStrategyDialogVisible = false
        }

        /**
         * 关闭欠上缴费用窗口
         */
        fun closePayExtraDialog() {
            payExtraDialogVisible = false
        }

        /**
         * 关闭欠上缴支付结果窗口
         */
        fun closePayResultDialog() {
            payResultDialogVisible = false
        }

        /**
         * 关闭申购状态窗口
         */
        fun closeStrategyCreateDialog() {
            // Setting the status back to IDLE is what dismisses the creation dialog; that dialog
            // has no separate visibility flag.
            strategyCreateStatus = StrategyCreateStatus.IDLE
        }

        /**
         * 关闭申购错误弹窗
         */
        fun closeStrategyCreateErrorDialog() {
            // Clearing the type makes the when in PayAndRun fall through to its else branch, so no
            // error dialog is composed.
            strategyCreateErrorType = null
        }

        /**
         * 前往支付|确认按钮点击
         */
        fun handleClickPayAndRun(exchangeId: Long?, orderId: Long?, isRun: Int?) {
            // Branches are checked in order, so an existing order takes priority over everything
            // else. Example: orderId = 7 and isRun = 1 opens the unpaid order; orderId = null,
            // isRun = 0, exchangeId = 3 with accounts only on exchange 5 opens the mismatch
            // dialog. While accountList is still null, any returns null, the comparison with false
            // fails, and the purchase path is taken.
            scope.launchX {
                when {
                    orderId != null -> handleUnpaid(orderId)
                    isRun == 1 -> handleAddFounds()
                    exchangeId != null && accountList?.any { it.exchangeID == exchangeId } == false ->
                        handleMismatchExchange()

                    else -> handlePurchaseStrategy()
                }
            }
        }

        /**
         * 未支付的处理
         */
        internal suspend fun handleUnpaid(orderId: Long) {
            // Only a 0 code stores the order and opens the payment status dialog, and the info is
            // written before the flag is raised.
            val data = apiService.queryOrder(orderId)
            if (data.code == 0) {
                unpaidOrderInfo = data.data
                unpaidDialogVisible = true
            } else {
                Toast.showMsgErr(data.msg)
            }
        }

        /**
         * 加仓的处理
         */
        internal suspend fun handleAddFounds() {
            // Both lookups start in parallel on scope and both run to the end. The dialog opens
            // only when both return true, and if both fail two error messages are shown.
            awaitAll(
                scope.async { updateStarFee() },
                scope.async { updateUserGroup() },
            ).all { it }
                .let {
                    if (it) addFundsDialogVisible = true
                }
        }

        /**
         * 交易所不一致的处理
         */
        internal fun handleMismatchExchange() {
            mismatchExchangeDialogVisible = true
        }

        /**
         * 申购的处理
         */
        internal fun handlePurchaseStrategy() {
            // Starts a second coroutine, so the one from handleClickPayAndRun finishes before the
            // fee lookup does. The purchase dialog opens only after starFee has been stored.
            scope.launchX {
                if (updateStarFee()) {
                    purchaseStrategyDialogVisible = true
                }
            }
        }

        /**
         * On code 0 it stores the star fee table and reports success. Otherwise it shows the
         * server message, returns false and keeps the previous starFee.
         */
        private suspend fun updateStarFee(): Boolean {
            val data = apiService.starFee()
            if (data.code == 0) {
                starFee = data.data
                return true
            }
            Toast.showMsgErr(data.msg)
            return false
        }

        /**
         * Same pattern for the user group info, which the add-funds dialog receives.
         */
        private suspend fun updateUserGroup(): Boolean {
            val data = apiService.userGroup()
            if (data.code == 0) {
                userGroup = data.data
                return true
            }
            Toast.showMsgErr(data.msg)
            return false
        }

        /**
         * 加仓确认
         */
        fun handleClickConfirmAddFounds(req: AddFundsReq) {
            scope.launchX {
                // A missing fee or feeRate falls back to the previously stored request. Example:
                // stored fee "2.5" plus a new req with fee null and feeRate 0.1 stores a copy with
                // fee "2.5" and feeRate 0.1. The call below sends req as passed; the stored copy
                // is what handleConfirmPayExtraInAddFunds resends.
                addFundsReq = req.copy(
                    fee = req.fee ?: addFundsReq?.fee,
                    feeRate = req.feeRate ?: addFundsReq?.feeRate,
                )
                val data = apiService.addFunds(req)
                // The dialog closes, the response data is kept and onConfirmAddFunds runs whatever
                // code came back, all before the code is examined.
                closeAddFoundsDialog()
                addFundsCheckData = data.classFlier().data
                onConfirmAddFunds()
                when (data.code) {
                    0 -> {
                        Toast.showMsgSuccess()
                        onAddFundsSuccess()
                    }

                    // The required USD amount is kept for the pay dialog's title and button. The
                    // currency picker then opens with a callback that retries this add-funds
                    // request in the chosen currency.
                    ApiCode.pay_extra_need -> {
                        depositFee = data.classFlier().data?.requiredUsd
                        handlePayExtraNeed { currency -> handleConfirmPayExtraInAddFunds(currency) }
                    }

                    // This code and every other unlisted non-zero code only show the server
                    // message.
                    ApiCode.invest_not_complete -> {
                        Toast.showMsgErr(data.msg)
                    }

                    else -> {
                        Toast.showMsgErr(data.msg)
                    }
                }
            }
        }

        /**
         * 申购确认
         */
        fun handleClickConfirmPurchase(accountId: Long, amount: Double, strategyId: Long) {
            scope.launchX {
                // The purchase dialog closes and the status passed to StrategyCreateDialog becomes
                // CREATING before the request is sent.
                closePurchaseStrategyDialog()
                strategyCreateStatus = StrategyCreateStatus.CREATING
                // Kept for the no-API-permission dialog, which needs the account that was tried.
                runAccountId = accountId
                val data = apiService.postStrategyCreate(
                    StrategyCreateReq(
                        accountId = accountId,
                        amount = amount,
                        strategyId = strategyId,
                    )
                )
                // 8008资金未上缴，15未创建api，8010服务器资源不足
                when (data.code) {
                    0 -> {
                        strategyCreateStatus = StrategyCreateStatus.SUCCESS
                        onConfirmPurchase()
                    }

                    // Every non-zero branch sets FAIL. This one captures the original account,
                    // amount and strategy in the callback, so the retry only adds the currency.
                    ApiCode.pay_extra_need -> {
                        strategyCreateStatus = StrategyCreateStatus.FAIL
                        depositFee = data.classFlier().data?.requiredUsd
                        handlePayExtraNeed { currency ->
                            handleConfirmPayExtraInPurchaseStrategy(
                                accountId,
                                amount,
                                strategyId,
                                currency
                            )
                        }
                    }

                    // These three codes each set an error type that PayAndRun maps to its own
                    // dialog; unknown codes fall back to a message.
                    ApiCode.no_api_permission -> {
                        strategyCreateStatus = StrategyCreateStatus.FAIL
                        strategyCreateErrorType = StrategyCreateErrorType.NO_API_PERMISSION
                    }

                    ApiCode.one_strategy_same_pair_same_account -> {
                        strategyCreateStatus = StrategyCreateStatus.FAIL
                        strategyCreateErrorType = StrategyCreateErrorType.ONLY_ONE_STRATEGY_CAN_RUN
                    }

                    /**
                     * 服务器资源不足
                     */
                    ApiCode.insufficient_servers -> {
                        strategyCreateStatus = StrategyCreateStatus.FAIL
                        strategyCreateErrorType = StrategyCreateErrorType.INSUFFICIENT_SERVERS
                    }

                    else -> {
                        strategyCreateStatus = StrategyCreateStatus.FAIL
                        Toast.showMsgErr(data.msg)
                    }
                }
            }
        }

        /**
         * 欠上缴费用处理
         *
         * @param confirmCallback 处理欠上缴确认的回调
         */
        private suspend fun handlePayExtraNeed(confirmCallback: (currency: String) -> Unit) {
            // The stored callback is what PayMoney's confirm calls with the chosen currency name,
            // and a later pay-extra case replaces it.
            currencyList = apiService.currencyList().classFlier().data
            payExtraDialogVisible = true
            payExtraCallback = confirmCallback
        }

        /**
         * 欠上缴确认
         *
         * 该场景为加仓后欠上缴
         */
        internal fun handleConfirmPayExtraInAddFunds(currency: String) {
            scope.launchX {
                // Does nothing if no add-funds request was stored. The stored request is sent
                // again with the chosen currency, keeping its fee and feeRate.
                addFundsReq?.let { req ->
                    val data = apiService.addFunds(
                        req.copy(
                            currency = currency
                        )
                    )
                    // new_pending_order is accepted just like 0, and both go on to show the
                    // deposit details. Any other code shows the message and leaves the pay-extra
                    // dialog open for another choice.
                    if (data.code != 0 && data.code != ApiCode.new_pending_order) {
                        Toast.showMsgErr(data.msg)
                        return@launchX
                    }
                    handlePayExtraResp(
                        currency = currency,
                        address = data.data?.depositAddress,
                        requireCurrencyAmount = data.data?.requireCurrencyAmount
                    )
                }
            }
        }

        /**
         * 欠上缴确认
         *
         * 该场景为申购后欠上缴
         */
        internal fun handleConfirmPayExtraInPurchaseStrategy(
            accountId: Long,
            amount: Double,
            strategyId: Long,
            currency: String,
        ) {
            scope.launchX {
                // Resends the full purchase with the chosen currency added.
                val data = apiService.postStrategyCreate(
                    StrategyCreateReq(
                        accountId = accountId,
                        amount = amount,
                        strategyId = strategyId,
                        currency = currency,
                    )
                )
                // 8009: the order to pay was created, and its deposit details come with it.
                if (data.code != 0 && data.code != ApiCode.new_pending_order) {
                    Toast.showMsgErr(data.msg)
                    return@launchX
                }
                handlePayExtraResp(
                    currency = currency,
                    address = data.data?.depositAddress,
                    requireCurrencyAmount = data.data?.requireCurrencyAmount
                )
            }
        }

        /**
         * Shared end of both pay-extra retries: it stores what PayResult shows, swaps the
         * pay-extra dialog for the result dialog, then notifies the caller. A null address or
         * amount is kept as null; PayAndRun shows a null currency or address as an empty string.
         */
        private fun handlePayExtraResp(
            currency: String?,
            address: String?,
            requireCurrencyAmount: Double?
        ) {
            depositCurrency = currency
            depositAddress = address
            depositRequireCurrencyAmount = requireCurrencyAmount
            payResultDialogVisible = true
            payExtraDialogVisible = false
            onConfirmPayExtra()
        }
    }

    /**
     * Draws the pay-and-run button and every dialog its state holder can open. Each dialog reads
     * its visibility or content from uiState, so only the holder decides what is on screen.
     */
    @Composable
    fun PayAndRun(
        strategyId: Long,
        exchangeId: Long?,
        orderId: Long?,
        isRun: Int?,
        // 当前跑的机器人id
        botId: Long?,
        // 策略星级
        star: Double?,
        // 策略投注
        investmentAmount: Double?,
        // 投注上限
        maxInvestment: Double?,
        // 最小投资
        minInvestment: Double?,
        // 策略名称
        strategyName: String?,
        // 币对
        baseCoin: String?,
        onConfirmAddFunds: () -> Unit,
        onConfirmPayExtra: () -> Unit,
        onConfirmPurchase: () -> Unit,
        onRunSuccessPlayFinish: () -> Unit,
        onAddFundsSuccess: () -> Unit,
        modifier: Modifier = Modifier,
        scope: CoroutineScope = rememberCoroutineScope(),
        Toast: BaseViewModel<*>,
        apiService: ApiService = hiltViewModel<DefaultViewModel>().repo.apiService,
        uiState: PayAndRunState = remember {
            PayAndRunState(
                scope,
                apiService,
                Toast,
                onConfirmAddFunds,
                onConfirmPayExtra,
                onConfirmPurchase,
                onAddFundsSuccess,
            )
        }
    ) {
        // The user's exchange accounts fill the purchase dialog's account picker.
        LaunchedEffectX(apiService) { uiState.accountList = apiService.getAccountList(2).data }

        // Fee ratio for the strategy's star, looked up by its integer part as text. Example: star
        // = 3.8 gives key "3" and that entry's value. With no star fee loaded or no entry the
        // result is 0.0, and a null star turns into the key "null".
        val doubleFee = uiState.starFee?.let {
            it.star2FeeRatioMap?.get(star?.toInt().toString()) ?: 0.0
        } ?: 0.0


        val colors = ButtonDefaults.buttonColors(
            backgroundColor = CustomTheme.customColors.buttonConfirmBackground,
            contentColor = WhitePure
        )

        AtpButton(
            onClick = { uiState.handleClickPayAndRun(exchangeId, orderId, isRun) },
            modifier = modifier,
            colors = colors
        ) {
            Text(
                text = stringResource(R.string.pay_and_run)
            )
        }

        PaymentStatusDialog(
            show = uiState.unpaidDialogVisible,
            info = uiState.unpaidOrderInfo,
            title = stringResource(id = R.string.payment_status),
            onClose = uiState::closeUnpaidDialog
        )

        // Composed only while the flag is set, so the dialog's remembered state starts fresh each
        // time it opens.
        if (uiState.addFundsDialogVisible) {
            // The confirmation destructures fee, amount and feeRate. Without a botId nothing
            // happens and the dialog stays open, because only handleClickConfirmAddFounds or
            // onClose close it.
            StAddFundsDialogContent(
                star = star,
                investmentAmount = investmentAmount,
                maxInvestment = maxInvestment,
                strategyName = strategyName,
                baseCoin = baseCoin,
                exchangeId = exchangeId,
                starFee = uiState.starFee,
                userGroup = uiState.userGroup,
                onClose = { uiState.closeAddFoundsDialog() },
                onConfirm = { (fee, amount, feeRate) ->
                    botId?.let { id -> uiState.handleClickConfirmAddFounds(AddFundsReq(amount, id, null, fee.toPlainString(), feeRate)) }
                }
            )
        }

        // Without an exchangeId the mismatch dialog is never composed; handleClickPayAndRun cannot
        // reach that branch then either.
        exchangeId?.let { id ->
            MismatchExchangeDialog(
                exchangeId = id,
                onClose = uiState::closeMismatchExchangeDialog,
                visible = uiState.mismatchExchangeDialogVisible,
            )
        }

        // Only accounts on the strategy's exchange are offered, and while accountList is null this
        // passes null.
        PurchaseStrategyDialog(
            visible = uiState.purchaseStrategyDialogVisible,
            onClose = { uiState.closePurchaseStrategyDialog() },
            onConfirm = { accountId, amount, id ->
                uiState.handleClickConfirmPurchase(accountId, amount, id)
            },
            strategyId = strategyId,
            strategyName = strategyName,
            exchangeId = exchangeId,
            exchangeAccounts = uiState.accountList?.filter { it.exchangeID == exchangeId },
            minInvestment = minInvestment,
            maxInvestment = maxInvestment,
            star = star,
            starFeeMap = uiState.starFee?.star2FeeRatioMap,
            baseCoin = baseCoin,
        )

        // Title and button show the required USD from the pay-extra response, or nothing after the
        // label when it is null. The description shows the star fee ratio as a percentage, and the
        // picked currency's name goes to the retry callback stored last.
        PayMoney(
            balanceDialog = uiState.payExtraDialogVisible,
            title = "${stringResource(R.string.depositing)} ${uiState.depositFee?.let(DoubleUtils::formatWithDollarNoPrefix) ?: ""}",
            desc = String.format(
                stringResource(id = R.string.add_funds_pay_info),
                DoubleUtils.formatPercent(doubleFee)
            ),
            buttonText = "${stringResource(R.string.pay)} ${uiState.depositFee?.let(DoubleUtils::formatWithDollarNoPrefix) ?: ""}",
            currencyList = uiState.currencyList,
            onClose = { uiState.closePayExtraDialog() },
            onConfirm = { currency -> uiState.payExtraCallback?.invoke(currency.name) }
        )

        // Shows the deposit details stored by handlePayExtraResp, with the same USD title as the
        // pay dialog.
        PayResult(
            show = uiState.payResultDialogVisible,
            title = "${stringResource(R.string.depositing)} ${uiState.depositFee?.let(DoubleUtils::formatWithDollarNoPrefix) ?: ""}",
            currency = uiState.depositCurrency ?: "",
            depositAddress = uiState.depositAddress ?: "",
            requireCurrencyAmount = uiState.depositRequireCurrencyAmount,
            onClose = { uiState.closePayResultDialog() }
        )

        // Status is its only state input; closing resets it to IDLE, and onRunSuccessPlayFinish is
        // passed through for the success case.
        StrategyCreateDialog(
            onClose = uiState::closeStrategyCreateDialog,
            status = uiState.strategyCreateStatus,
            onSuccess = onRunSuccessPlayFinish,
        )

        // Error dialogs are chosen by the stored type and shown with visible = true, so closing
        // one means clearing the type.
        when (uiState.strategyCreateErrorType) {
            StrategyCreateErrorType.NO_API_PERMISSION -> {
                // If either id is missing, no dialog is composed for this type. The !! is needed
                // because a delegated property is not smart-cast after a null check.
                if (exchangeId != null && uiState.runAccountId != null) {
                    NoApiPermission(
                        exchangeId = exchangeId,
                        accountId = uiState.runAccountId!!,
                        visible = true,
                        onClose = uiState::closeStrategyCreateErrorDialog
                    )
                }
            }

            // Both of its buttons only clear the error type.
            StrategyCreateErrorType.ONLY_ONE_STRATEGY_CAN_RUN -> {
                OneStrategySameAccountSamePair(
                    visible = true,
                    onClose = { uiState.closeStrategyCreateErrorDialog() },
                    onConfirm = { uiState.closeStrategyCreateErrorDialog() },
                )
            }

            StrategyCreateErrorType.INSUFFICIENT_SERVERS -> {
                InsufficientServers(
                    visible = true,

                    onClose = { uiState.closeStrategyCreateErrorDialog() },
                    onConfirm = { uiState.closeStrategyCreateErrorDialog() }
                )
            }

            else -> Unit
        }
    }

}
