/*
 * Successful Resource holding data; its msg still defaults to the superclass text.
 */
package com.meldevia.android.data.network

class Success<T>(data: T) : Resource<T>(data)
