/*
 * Hosts the two-factor login screen in a Hilt-injected activity, passing the injected repository
 * down to the composable tree through a composition local and drawing the screen inside a
 * Scaffold.
 */
package com.meldevia.android.ui.login2fa

import com.meldevia.android.ui.base.BaseComponentActivity
import androidx.activity.viewModels
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.tooling.preview.Preview

import com.meldevia.android.ui.base.DefaultRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Defaults to null, so composables that read it outside the provider get no repository and must
 * handle null.
 */
val LocalRepo = staticCompositionLocalOf<DefaultRepository?> { null }

@AndroidEntryPoint
class Login2faActivity : BaseComponentActivity<Login2faViewModel>() {
    @Inject
    lateinit var repo: DefaultRepository

    override val viewModel: Login2faViewModel by viewModels()

    @Composable
    override fun ProvideCompose() {
        // Reading the lateinit repo here needs Hilt injection to have run first, or the access
        // throws.
        CompositionLocalProvider(
            LocalRepo provides repo
        ) {
            Scaffold(
                content = { Login2faScreen() }
            )
        }
    }

    @Preview
    @Composable
    override fun ProvideComposeLightPreview() {
        TODO("Not yet implemented")
    }
}
