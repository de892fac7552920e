/*
 * Holds a server count limit and a list of servers, each with its times, expiry flag and ids.
 */
package com.meldevia.android.data.network.model.strategy

data class ServerStatus(
  val maxServerCount: Long,
  val servers: List<Server>
) {

  data class Server(
    val createTime: Long,
    val endTime: Long,
    val expired: Boolean,
    val id: Long,
    val pendingVipOrderId: Long?=null,
    val serverName: Long,
    val startTime: Long,
    val updateTime: Long,
    val userId: Long
  )
}
