package com.meldevia.android.data.network.model.strategy

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property adaptability 适应性
 * @property annualizedRateOfReturn 年化收益率%
 * @property baseCoin 标的币种
 * @property calculationDifficulty 运算难易度
 * @property calculationTime 回测时间
 * @property ce 超额收益率
 * @property chart 收益曲线
 * @property detail 标准数据
 * @property endAmount 结束金额
 * @property exchangeID 交易所ID
 * @property exchangeName 交易所名称
 * @property fee 手续费
 * @property fittingMarkets 适应市场
 * @property floatPl 浮动收益率
 * @property investmentAmount 投资金额
 * @property leverage 杠杠倍数
 * @property magnitudeOfOrder 订单规模
 * @property maxDrawdownRatio 最大回撤率%
 * @property maxInvestment 最大单笔投资
 * @property minInvestment 最小单笔投资 $
 * @property mps 收益回撤比
 * @property pairs 交易对称
 * @property profit 收益金$
 * @property profitFactor 盈亏率%
 * @property profitRatio 盈利回撤率
 * @property riskIndex 风险指数
 * @property sharpeRatio 夏普比率
 * @property stability 稳定率
 * @property star 评级(1-5)
 * @property startTime 开始时间
 * @property strategyName 策略名称
 * @property totalExecution 总执行次数
 * @property totalWin 盈利次数
 * @property tradingFrequency 平均成交频率
 * @property utilizationRateOfFunds 最大资金利用率%
 */
@JsonClass(generateAdapter = true)
data class BackTestProfile (val adaptability:Double?,//适应性
                            val ahpr:Double?,
                            val annualizedRateOfReturn:Double?,//年化收益率%
                            val balance:Double?,
                            val baseCoin:String?,//标的币种/交易对
                            val botId:Long?,
                            val calculationDifficulty:Double?,//运算难易度
                            val calculationTime:Long?,//回测时间
                            val ce:Double?,//超额收益率
                            val chart:List<List<Double>>?,
                            val detail:String?,
                            val endAmount:Double?,//结束金额
                            val endTime:Long?,
                            @Json(name = "exchangeId") val exchangeID:Long?,//交易所ID
                            val exchangeName:String?,//交易所名称
                            val fee:Double?,//手续费
                            val fittingMarkets:String?,//适应市场
                            val floatPl:List<List<Double>>?,//浮动收益率
                            val investmentAmount:Double?,//投资金额
                            val isCollect:Int?,
                            val isRun:Int?,
                            val leverage:Long?,//杠杠倍数
                            val magnitudeOfOrder:Long?,//订单规模
                            val maxDrawdownRatio:Double?,//最大回撤率%
                            val maxInvestment:Double?,//最大单笔投资
                            val minInvestment:Double?,//最小单笔投资 $
                            val mps:Double?,//收益回撤比
                            val orderId:Long?,
                            val pairs:String?,//交易对称
                            val profit:Double?,//收益金$
                            val profitFactor:Double?,//盈亏率%
                            val profitRatio:Double?,//盈利回撤率
                            val riskIndex:Double?,//风险指数
                            val sharpeRatio:Double?,//夏普比率
                            val stability:Double?,//稳定率
                            val star:Double?,//评级(1-5)
                            val startTime:Long?,//开始时间
                            val strategyName:String?,//策略名称
                            val totalExecution:Long?,//总执行次数
                            val totalLong:Long?,
                            val totalLongWin:Long?,
                            val totalLoss:Long?,
                            val totalShort:Long?,
                            val totalShortWin:Long?,
                            val totalWin:Long?,//盈利次数
                            val tradingFrequency:Double?,//平均成交频率
                            val type:Int?,
                            val utilizationRateOfFunds:Double?)//最大资金利用率%
