/*
 * Sealed result type over Success and Error; Success keeps the default msg text.
 */
package com.meldevia.android.data.network

sealed class Resource<T>(val data: T? = null, val msg: String? = "Something went Wrong") {

    override fun toString(): String {
        // Exhaustive over both subclasses, so no else branch is needed.
        return when (this) {
            is Success<T> -> "Success[data=$data]"
            is Error -> "Error[exception=$msg]"
        }
    }
}
