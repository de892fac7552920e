package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonClass

/**
 * Only language has a default (1) and may be absent. registerType may be null. The profile fields
 * the settings page shows (surName, lastName, userName, billingInformation) may be absent too; the
 * stand-in's reply carries none of them. Every other field is required.
 */
@JsonClass(generateAdapter = true)
data class UserSetting(
    val accountNum: Long,
    val email: String,
    val ipAddressCheck: Long,
    val language: Int =1,
    val notificationSetting: Map<String, Map<String, List<NotifyConfig>>>,
    val twoFACheck: Long,
    val userId: Long,
    val registerType: Long?,
    val surName: String? = null,
    val lastName: String? = null,
    val userName: String = "",
    val billingInformation: List<BillingInformation> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class BillingInformation(
        val addressBitcoin: String
    )

    @JsonClass(generateAdapter = true)
    data class NotifyConfig(
        val businessType: Long,
        val channelType: Long,
        val createTime: Long,
        val eventType: String,
        val id: Long,
        val isDisable: Long,
        val status: Long,
        val updateTime: Long,
        val userId: Long
    )
}
