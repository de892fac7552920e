/*
 * Wraps an API reply as code, msg and optional data, with helpers that sort the reply into success
 * or error.
 */
package com.meldevia.android.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 接口返回json包装类
 */
@JsonClass(generateAdapter = true)
open class RespData<T>(
    @Json(name = "code")
    var code: Int = -1,
    @Json(name = "msg")
    var msg: String = "",
    @Json(name = "data")
    var data: T? = null
) {

    /**
     * Returns true when code is 0 or data is present, so a nonzero code that carries data still
     * counts as success.
     */
    fun success(): Boolean {
        return code == 0 || data != null
    }

    /**
     * Copies code, msg and data into a RespSuccess or a RespError, depending on success().
     */
    fun classFlier(): RespData<T> {
        return if (success()) RespSuccess(this) else RespError(this)
    }

    /**
     * Only the three fields are compared, so a RespSuccess equals the RespData it was copied from.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RespData<*>) return false

        if (code != other.code) return false
        if (msg != other.msg) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + msg.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RespData(code=$code, msg='$msg', data=$data)"
    }


}
