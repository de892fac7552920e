/*
 * Gives the login handlers function-call access to four MutableState holders; each setter writes
 * value, which makes the composables reading that state recompose.
 */
package com.meldevia.android.ui.login

import androidx.compose.runtime.MutableState

// Reads and writes of the login form's field states, as the click and change handlers call them.
internal fun getEmail(emailState: MutableState<String>) = emailState.value
internal fun setEmail(emailState: MutableState<String>, value: String) { emailState.value = value }
/**
 * Validity is a separate state from the text, so setting the email leaves its flag unchanged until
 * setEmailValid is called.
 */
internal fun getEmailValid(emailValidState: MutableState<Boolean>) = emailValidState.value
internal fun setEmailValid(emailValidState: MutableState<Boolean>, value: Boolean) { emailValidState.value = value }
internal fun getPassword(passwordState: MutableState<String>) = passwordState.value
internal fun setPassword(passwordState: MutableState<String>, value: String) { passwordState.value = value }
internal fun getPasswordValid(passwordValidState: MutableState<Boolean>) = passwordValidState.value
internal fun setPasswordValid(passwordValidState: MutableState<Boolean>, value: Boolean) { passwordValidState.value = value }
