/*
 * Carries only the RespData defaults and no data, so success() returns false for it.
 */
package com.meldevia.android.data.network.model

class RespLoading<T> : RespData<T>()
