/*
 * Failure case of Resource: data is always null, and msg holds the given description.
 */
package com.meldevia.android.data.network

class Error<T>(errorDescription: String) : Resource<T>(null, errorDescription)
