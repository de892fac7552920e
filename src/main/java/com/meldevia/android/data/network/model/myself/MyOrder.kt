/*
 * Holds one order record, with a Moshi adapter generated from the class. When the JSON lacks
 * currency, exchangeRate, receiveAddress, completeTime or produceContent, those fields take their
 * declared defaults.
 */
package com.meldevia.android.data.network.model.myself

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyOrder(
  val id: Long,
  val payType: Int,
  val businessType: Int,
  val businessId: Int,
  val status: Int,
  val totalUsd: Double,
  val balanceUsed: Double,
  val requireUsd: Double,
  val currency: String?="-",
  val exchangeRate: Double?=null,
  val requireCurrencyAmount: Double?,
  val receiveAmountUSDT: Double,
  val receiveAddress: String? ="",
  val completeTime: Long?=null,
  val expireTime: Long,
  val productId: Long?,
  val produceContent: String? = "--",
)
