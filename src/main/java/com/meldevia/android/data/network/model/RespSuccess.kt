/*
 * Copies a reply's code, msg and data into a success-typed RespData.
 */
package com.meldevia.android.data.network.model

class RespSuccess<T>(r: RespData<T>) : RespData<T>(r.code, r.msg, r.data)
