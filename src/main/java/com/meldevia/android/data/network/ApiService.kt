/*
 * Declares the app's HTTP endpoints as a Retrofit interface. They cover login and verification
 * codes, passwords, exchange accounts and their assets, VIP orders and fees, and trading
 * strategies with their positions, logs and statistics. Every method is a suspend function, so
 * callers run it from a coroutine and get the decoded body back, or an exception on network,
 * non-2xx or conversion failure. Every method returns RespData wrapping its payload; where the
 * payload is Any, nothing inside it is decoded into a model. Paths without a leading slash resolve
 * relative to the base URL, while those starting with "/" resolve from the host root and drop any
 * path the base URL carries.
 */
package com.meldevia.android.data.network

import com.meldevia.android.data.network.model.DashboardStatisticsData
import com.meldevia.android.data.network.model.GoogleLogin
import com.meldevia.android.data.network.model.LoginReq
import com.meldevia.android.data.network.model.Page
import com.meldevia.android.data.network.model.RespData
import com.meldevia.android.data.network.model.VipBalanceInfo
import com.meldevia.android.data.network.model.ad.AdResp
import com.meldevia.android.data.network.model.agent.AgentExposureReq
import com.meldevia.android.data.network.model.exchanges.AggrAssetVo
import com.meldevia.android.data.network.model.exchanges.AssetHistory
import com.meldevia.android.data.network.model.exchanges.AssetsInfoVo
import com.meldevia.android.data.network.model.exchanges.DetailAccountAsset
import com.meldevia.android.data.network.model.exchanges.ExchangeAccount
import com.meldevia.android.data.network.model.exchanges.ExchangeAccountInfo
import com.meldevia.android.data.network.model.exchanges.ExchangeActiveReq
import com.meldevia.android.data.network.model.exchanges.ExchangeApiUpdateReq
import com.meldevia.android.data.network.model.exchanges.ExchangeEditReq
import com.meldevia.android.data.network.model.exchanges.ExchangeIps
import com.meldevia.android.data.network.model.exchanges.ExchangeItem
import com.meldevia.android.data.network.model.exchanges.ExchangeNewReq
import com.meldevia.android.data.network.model.exchanges.StatisticsAsset
import com.meldevia.android.data.network.model.exchanges.TinyExchangeAccount
import com.meldevia.android.data.network.model.myself.Currency
import com.meldevia.android.data.network.model.myself.ExchangeConnect
import com.meldevia.android.data.network.model.myself.GoogleAuthKey
import com.meldevia.android.data.network.model.myself.GoogleBindReq
import com.meldevia.android.data.network.model.myself.MyOrder
import com.meldevia.android.data.network.model.myself.OrderInfo
import com.meldevia.android.data.network.model.myself.UnPaidOrder
import com.meldevia.android.data.network.model.myself.UserLangReq
import com.meldevia.android.data.network.model.myself.UsingServerCardReq
import com.meldevia.android.data.network.model.myself.VipGroup
import com.meldevia.android.data.network.model.register.EmailRegisterReq
import com.meldevia.android.data.network.model.run.PairVo
import com.meldevia.android.data.network.model.run.ProfitStat
import com.meldevia.android.data.network.model.run.StrategyLog
import com.meldevia.android.data.network.model.run.StrategyPosition
import com.meldevia.android.data.network.model.run.StrategyPositionHis
import com.meldevia.android.data.network.model.strategy.AddFundsReq
import com.meldevia.android.data.network.model.strategy.AddFundsResp
import com.meldevia.android.data.network.model.strategy.BackTestParamTags
import com.meldevia.android.data.network.model.strategy.BackTestProfile
import com.meldevia.android.data.network.model.strategy.BuyRefreshResp
import com.meldevia.android.data.network.model.strategy.CancelStrategy
import com.meldevia.android.data.network.model.strategy.DepositReq
import com.meldevia.android.data.network.model.strategy.DepositResp
import com.meldevia.android.data.network.model.strategy.HistoryStrategy
import com.meldevia.android.data.network.model.strategy.InvestPreference
import com.meldevia.android.data.network.model.strategy.RecommendedStrategyInfo
import com.meldevia.android.data.network.model.strategy.RunningStrategy
import com.meldevia.android.data.network.model.strategy.ServerFees
import com.meldevia.android.data.network.model.strategy.ServerStatus
import com.meldevia.android.data.network.model.strategy.StarFee
import com.meldevia.android.data.network.model.strategy.StrategyCreateReq
import com.meldevia.android.data.network.model.strategy.StrategyCreateResp
import com.meldevia.android.data.network.model.strategy.StrategyStat
import com.meldevia.android.data.network.model.strategy.StrategySum
import com.meldevia.android.data.network.model.user.UserBase
import com.meldevia.android.data.network.model.user.UserSetting
import com.meldevia.android.data.network.model.vip.PurchaseServerDto
import com.meldevia.android.data.network.model.vip.PurchaseServerVo
import com.meldevia.android.data.network.model.vip.SubscribeDto
import com.meldevia.android.data.network.model.vip.SubscribeVipVo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations; each method issues exactly one
 * request, with query, path, field and body parameters placed into it as annotated.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("user/auth/google-auth")
    suspend fun auth2fa(@Field("code") code: String): RespData<Any>

    /**
     * Same form shape as auth2fa but posted to the IP check endpoint, so the single code field is
     * the whole request.
     */
    @FormUrlEncoded
    @POST("user/auth/ip-check")
    suspend fun authIpCheck(@Field("code") code: String): RespData<Any>

    /**
     * AddFundsReq is written into the body by the configured converter, and the reply is typed as
     * AddFundsResp inside RespData.
     */
    @POST("user/strategy/add-funds")
    suspend fun addFunds(@Body req: AddFundsReq): RespData<AddFundsResp>

    /**
     * Posts an AgentExposureReq body; since the payload is Any, callers can only act on the
     * RespData wrapper.
     */
    @POST("user/agent/exposure")
    suspend fun agentExposure(@Body req: AgentExposureReq): RespData<Any>

    /**
     * 查询账号手动开启IP访问许可
     */
    @POST("user/settings/ip-address-check")
    suspend fun ipCheck(): RespData<Any>


    /**
     * The login payload is typed Any, so nothing in the reply is decoded into a model here.
     */
    @POST("user/auth/login-v2")
    suspend fun emailLogin(@Body request: LoginReq): RespData<Any>

    /**
     * Registration takes a full EmailRegisterReq body, unlike the form-encoded code and password
     * calls.
     */
    @POST("user/auth/signup-v2")
    suspend fun emailRegister(@Body registerReq: EmailRegisterReq): RespData<Any>

    /**
     * 邮箱登陆或其他情况上传邮箱、设备、验证码给后台发送邮箱验证码
     */
    @FormUrlEncoded
    @POST("user/code/send-v2")
    suspend fun emailCode(
        @Field("email") email: String,
        @Field("type") type: String,
        @Field("device") device: String,
        @Field("lot_number") lot_number: String,
        @Field("captcha_output") captcha_output: String,
        @Field("pass_token") pass_token: String,
        @Field("gen_time") gen_time: String
    ): RespData<Any>

    /** 登录界面邮箱验证码 */
    @FormUrlEncoded
    @POST("user/code/send-v2/user")
    suspend fun emailCodeV2(
        @Field("email") email: String,
        @Field("type") type: String,
        @Field("device") device: String,
        @Field("lot_number") lot_number: String,
        @Field("captcha_output") captcha_output: String,
        @Field("pass_token") pass_token: String,
        @Field("gen_time") gen_time: String
    ): RespData<Any>


    /** 修改密码*/
    @FormUrlEncoded
    @POST("user/password/modify")
    suspend fun passwordModify(
        @Field("oldPassword") oldPassword: String,
        @Field("password") password: String,
        @Field("password2") password2: String
    ): RespData<Any>

    /** 忘记密码*/
    @FormUrlEncoded
    @POST("user/password/forgot")
    suspend fun forgotPass(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("password2") password2: String,
        @Field("code") code: String
    ): RespData<Any>

    /**
     * Posts with no body at all; googleLoginNative instead sends a GoogleLogin body to a separate
     * endpoint.
     */
    @POST("user/auth/google")
    suspend fun googleLogin(): RespData<Any>

    /**
     * GoogleLogin is the only input, and the reply stays untyped like the email login.
     */
    @POST("user/auth/google-native")
    suspend fun googleLoginNative(@Body req: GoogleLogin): RespData<Any>

    /** 获取资产信息*/
    @GET("user/user-info/asset")
    suspend fun assets(@Query("accountType") accountType: Int = 2): RespData<AssetsInfoVo>

    /**
     * Defaults accountType to 2 like assets, so a call with no argument queries that same account
     * type.
     */
    @GET("user/user-info/asset-history")
    suspend fun assetHistory(@Query("accountType") accountType: Int = 2): RespData<List<AssetHistory>>

    @GET("user/user-info/base")
    suspend fun userBase(): RespData<UserBase>

    @GET("user/settings/user-setting")
    suspend fun userSetting(): RespData<UserSetting>

    /**
     * Aggregated assets come back as one AggrAssetVo rather than as a list.
     */
    @GET("user/user-info/aggr-asset")
    suspend fun aggrAsset(): RespData<AggrAssetVo>

    /** 获取账户维度账户资产 */
    @GET("user/account/asset")
    suspend fun assetsSingleAccount(@Query("accountId") accountId: Long): RespData<AssetsInfoVo>

    /**
     * A read-only GET returning ExchangeConnect; exchangeConnectNew is the call that posts a new
     * connection.
     */
    @GET("user/account/connected-stats")
    suspend fun exchangeConnect(): RespData<ExchangeConnect>

    /**
     * accountId is sent as a form field, so the Long is written into the body as its decimal text.
     */
    @FormUrlEncoded
    @POST("user/exchange/delete")
    suspend fun exchangeDelete(@Field("accountId") accountId: Long): RespData<Any>

    /**
     * 用户API绑定
     */
    @POST("user/exchange/connect")
    suspend fun exchangeConnectNew(@Body req: ExchangeNewReq): RespData<Any>

    /**
     * Posts an ExchangeApiUpdateReq to update-api-info, separate from accountEdit, which takes an
     * ExchangeEditReq.
     */
    @POST("user/exchange/update-api-info")
    suspend fun updateApiInfo(@Body req: ExchangeApiUpdateReq): RespData<Any>

    /** 编辑交易所 */
    @POST("user/account/edit")
    suspend fun accountEdit(@Body req: ExchangeEditReq): RespData<Any>

    /** 激活交易所 */
    @POST("user/exchange/activate-account")
    suspend fun exchangeActive(@Body req: ExchangeActiveReq): RespData<Any>

    /** 交易所列表 */
    @GET("user/exchange/list")
    suspend fun exchangeList(): RespData<List<ExchangeItem>>

    /** 绑定撤销 */
    @POST("user/settings/google-auth-close")
    suspend fun googleAuthClose(): RespData<Any>

    /**
     * 绑定二维码
     */
    @GET("user/settings/google-auth")
    suspend fun googleAuthKey(): RespData<GoogleAuthKey>

    /**
     * 绑定验证码
     */
    @POST("user/settings/validate")
    suspend fun googleAuthBind(@Body req: GoogleBindReq): RespData<Any>

    /**
     * Posts a SubscribeDto and decodes the reply as SubscribeVipVo.
     */
    @POST("user/vip/subscribe")
    suspend fun subscribeVip(@Body req: SubscribeDto): RespData<SubscribeVipVo>

    /**
     * The id is substituted into the {id} segment and URL-encoded by Retrofit; the reply body is
     * untyped.
     */
    @POST("user/vip/orders/cancel/{id}")
    suspend fun cancelOrder(@Path("id") id: Long): RespData<Any>

    /**
     * Same {id} path style as cancelOrder, but as a GET that returns OrderInfo.
     */
    @GET("user/vip/orders/{id}")
    suspend fun queryOrder(@Path("id") id: Long): RespData<OrderInfo>

    /**
     * A null status, the default, is omitted from the query string, so only page and pageSize are
     * sent; both have no default and must always be passed.
     */
    @GET("user/vip/orders")
    suspend fun orderList(
        @Query("status") status: Int? = null,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): RespData<Page<MyOrder>>

    /**
     * 未支付数量
     */
    @GET("user/vip/unpaid-count")
    suspend fun unPaid(): RespData<Int>

    /**
     * 未支付订单
     */
    @GET("user/vip/unpaid-order")
    suspend fun unPaidOrder(): RespData<UnPaidOrder>

    /**
     * vip用户的信息
     */
    @GET("user/vip/user-group")
    suspend fun userGroup(): RespData<VipBalanceInfo>

    /**
     * 所有的vip
     */
    @GET("/user/vip/all-group")
    suspend fun allGroup(): RespData<List<VipGroup>>

    /**
     * A parameterless GET whose fee data is decoded into its own StarFee type.
     */
    @GET("user/vip/star-fee")
    suspend fun starFee(): RespData<StarFee>

    @GET("user/vip/server-fee")
    suspend fun serverFee(): RespData<ServerFees>

    /**
     * The card fee arrives as a bare Double rather than a model, so the wrapper's payload is the
     * number itself.
     */
    @GET("user/vip/refresh-card-fee")
    suspend fun refreshCardFee(): RespData<Double>

    /**
     * Posts to the v2 purchase endpoint with a PurchaseServerDto and decodes a PurchaseServerVo.
     */
    @POST("user/vip/purchase-server-v2")
    suspend fun purchaseServer(@Body req: PurchaseServerDto): RespData<PurchaseServerVo>

    /**
     * 币种类型
     * @return Map<String,MutableList<Currency>>
     */
    @GET("user/vip/currency-v2")
    suspend fun currencyList(): RespData<Map<String, MutableList<Currency>>>

    /**
     * Takes the same DepositReq type that buyRefreshCard posts, but sends it to the VIP deposit
     * endpoint and expects a DepositResp reply.
     */
    @POST("user/vip/deposit")
    suspend fun depositBalance(@Body req: DepositReq): RespData<DepositResp>

    /**
     * Sends a UsingServerCardReq body to the use-coupon path; nothing is decoded beyond the
     * wrapper.
     */
    @POST("user/vip/use-coupon")
    suspend fun usingServerCard(@Body req: UsingServerCardReq): RespData<Any>

    /**
     * 获取交易所IP列表
     */
    @GET("user/user-info/exchange-ip-whitelist")
    suspend fun exchangeIpList(): RespData<ExchangeIps>

    /** 上传 Firebase 推送 token */
    @POST("user/token")
    suspend fun registerFireBaseToken(@Body token: String): RespData<Any>

    /**
     * 获取所有币种
     */
    @GET("user/common/all-pair")
    suspend fun allPair(): RespData<List<PairVo>>

    /**
     * Strategy summary, with no paging or filter parameters.
     */
    @GET("user/strategy/sum")
    suspend fun getStrategySum(): RespData<StrategySum>


    /**
     * 获取用户策略实时收益
     */
    @GET("user/strategy/my-strategy")
    suspend fun runningStrategyList(
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): RespData<Page<RunningStrategy>>

    /**
     * Paged like runningStrategyList: page and pageSize are sent on every call, and the reply is a
     * Page of HistoryStrategy.
     */
    @GET("user/strategy/my-strategy-history")
    suspend fun strategyHistory(
        @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): RespData<Page<HistoryStrategy>>

    /**
     * 获取收益统计（Dashboard）
     */
    @GET("user/strategy/statistics")
    suspend fun strategyStatistics(@Query("timeInterval") timeInterval: Int): RespData<DashboardStatisticsData>

    /**
     * 获取资金标签列表
     */
    @GET("/user/strategy/backtest-param-tag/{id}")
    suspend fun getStrategyBackTestParamTags(@Path("id") id: Long): RespData<BackTestParamTags>

    /**
     * 获取策略预期描述
     */
    @GET("/user/strategy/backtest-profile/{id}")
    suspend fun getStrategyBackTestProfile(@Path("id") id: Long): RespData<BackTestProfile>

    /**
     * 获取交易对收益率
     */
    @GET("/user/exchange/{exchangeId}/{symbolA}/{symbolB}/rate")
    suspend fun getPairRate(
        @Path("exchangeId") exchangeId: Long,
        @Path("symbolA") symbolA: String,
        @Path("symbolB") symbolB: String
    ): RespData<Double>

    /**
     * Sends a StrategyCreateReq body; StrategyCreateResp is the typed reply.
     */
    @POST("user/strategy/create")
    suspend fun postStrategyCreate(@Body body: StrategyCreateReq): RespData<StrategyCreateResp>

    /**
     * The ai, analysts and alternative lists all decode to RecommendedStrategyInfo, so one model
     * serves all three lists.
     */
    @GET("user/strategy/ai/list")
    suspend fun getStrategyAiList(): RespData<List<RecommendedStrategyInfo>>

    @GET("user/strategy/analysts/list")
    suspend fun getStrategyAnalystsList(): RespData<List<RecommendedStrategyInfo>>

    @GET("user/strategy/alternative/list")
    suspend fun getStrategyAlternativeList(): RespData<List<RecommendedStrategyInfo>>

    /**
     * accountId goes in the query string, not the path, unlike the strategy calls that put botId
     * in the path.
     */
    @GET("user/account/info")
    suspend fun accountInfo(@Query("accountId") accountId: Long): RespData<ExchangeAccountInfo>

    /**
     * botId fills the {botId} path segment, and no body is sent.
     */
    @POST("user/strategy/start/{botId}")
    suspend fun startStrategy(@Path("botId") botId: Long): RespData<Any>


    /**
     * Mirror of startStrategy on the pause path, also sent without a body.
     */
    @POST("user/strategy/pause/{botId}")
    suspend fun pauseStrategy(@Path("botId") botId: Long): RespData<Any>

    /**
     * Combines a path botId with a CancelStrategy body, the only method in this interface that
     * sends both a path value and a body.
     */
    @POST("user/strategy/delete/{botId}")
    suspend fun cancelStrategy(
        @Path("botId") botId: Long, @Body req: CancelStrategy
    ): RespData<Any>

    /**
     * Shares the user/strategy/accelerate path and the empty request with useRefreshCard, so both
     * issue an identical POST.
     */
    @POST("user/strategy/accelerate")
    suspend fun postStrategyAccelerate(): RespData<Any>

    /**
     * 添加备选机器人
     */
    @POST("user/strategy/alternative/add/{id}")
    suspend fun postStrategyAlternativeAdd(@Path("id") id: Long): RespData<Any>

    /**
     * 取消备选机器人
     */
    @POST("user/strategy/alternative/cancel/{id}")
    suspend fun postStrategyAlternativeCancel(@Path("id") id: Long): RespData<Any>

    /**
     * Every parameter is a non-null Int or Long, so all five go into the query string on each
     * call; sortBy and sortDirection values are passed through unchanged.
     */
    @GET("user/strategy/position")
    suspend fun strategyPosition(
        @Query("botId") botId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortBy") sortBy: Int,
        @Query("sortDirection") sortDirection: Int
    ): RespData<StrategyPosition>

    /**
     * Stats are fetched by botId in the path; profit figures come from the separate profit-stat
     * call.
     */
    @GET("user/strategy/stat/{botId}")
    suspend fun strategyStat(@Path("botId") botId: Long): RespData<StrategyStat>

    /**
     * 查询策略收益信息
     */
    @GET("user/strategy/profit-stat/{botId}")
    suspend fun strategyProfitStat(@Path("botId") botId: Long): RespData<ProfitStat>

    /**
     * Paged by page and pageSize, yet the reply is decoded as StrategyLog rather than the generic
     * Page wrapper.
     */
    @GET("user/strategy/log")
    suspend fun strategyLog(
        @Query("botId") botId: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int
    ): RespData<StrategyLog>

    /**
     * Takes the same five query parameters as strategyPosition, but reads the position-history
     * path into StrategyPositionHis.
     */
    @GET("user/strategy/position-history")
    suspend fun strategyPositionHistory(
        @Query("botId") botId: Long,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("sortBy") sortBy: Int,
        @Query("sortDirection") sortDirection: Int
    ): RespData<StrategyPositionHis>

    /**
     * This GET and the following POST share one path and the InvestPreference type, so a fetched
     * value can be edited and posted back unchanged in shape.
     */
    @GET("user/strategy/invest-preference")
    suspend fun investPreference(): RespData<InvestPreference>

    @POST("user/strategy/invest-preference")
    suspend fun saveInvestPreference(@Body req: InvestPreference): RespData<Any>

    /** 获取用户所有账户 */
    @GET("user/user-info/account-list")
    suspend fun getUserInfoAccountList(): RespData<List<ExchangeAccount>>

    /**
     * Unlike assets, accountType has no default here, and the list arrives as a MutableList that
     * the caller may change in place.
     */
    @GET("user/account/list")
    suspend fun getAccountList(@Query("accountType") accountType: Int): RespData<MutableList<TinyExchangeAccount>>

    /**刷新卡 buy*/
    @POST("user/strategy/purchase-accelerate-card-v2")
    suspend fun buyRefreshCard(@Body req: DepositReq): RespData<BuyRefreshResp>

    /**刷新卡 use*/
    @POST("user/strategy/accelerate")
    suspend fun useRefreshCard(): RespData<Any>

    /** 查询服务器状态 */
    @GET("user/vip/server-status")
    suspend fun serverStatus(): RespData<ServerStatus>

    /**
     * 设置用户偏好语言
     */
    @POST("user/settings/language")
    suspend fun updateUserLang(@Body req: UserLangReq): RespData<Any>

    /**
     * The Int type is sent as a query parameter, and the reply is decoded as a List of AdResp.
     */
    @GET("user/prod-ad/get-ad")
    suspend fun getAd(@Query("type") type: Int): RespData<List<AdResp>>

    /**查询资产统计*/
    @GET("user/account/statistics-asset")
    suspend fun getAccountStatisticsAsset(
        @Query("accountType") accountType: Int, @Query("accountId") accountId: Long
    ): RespData<StatisticsAsset>

    /**
     *账户维度资产分布
     */
    @GET("user/account/asset")
    suspend fun getAccountAsset(
        @Query("accountType") accountType: Int, @Query("accountId") accountId: Long
    ): RespData<DetailAccountAsset>

    /**
     * startTime is a Long query value passed through as given; the reply reuses AssetHistory, the
     * same element type that assetHistory returns.
     */
    @GET("user/account/balance-history")
    suspend fun getAccountBalanceHistory(
        @Query("accountId") accountId: Long, @Query("startTime") startTime: Long
    ): RespData<List<AssetHistory>>

}
