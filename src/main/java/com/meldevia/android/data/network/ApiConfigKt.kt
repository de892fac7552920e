/*
 * Top-level network constants: the base URL, the connect, write and read timeouts, and the JSON
 * Content-Type header.
 */
@file:JvmName("ApiConfigKt")

package com.meldevia.android.data.network

const val baseUrl = "https://api.service.example/"
const val timeoutConnect:Int = 6
const val timeoutWrite:Int = 6
/**
 * The read timeout is longer than the connect and write timeouts.
 */
const val timeoutRead:Int = 20

const val contentType = "Content-Type"
const val contentTypeValue = "application/json"
