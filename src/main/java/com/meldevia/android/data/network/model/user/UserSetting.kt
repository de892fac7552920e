package com.meldevia.android.data.network.model.user

import com.squareup.moshi.JsonClass

/**
 * Only language has a default (1) and may be absent. registerType may be null. Every other field
 * is required.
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
    val registerType: Long?
) {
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
