/*
 * Hilt-injected activity that shows LoginIpDetectScreen as its composable content and gets its
 * view model from the viewModels delegate.
 */
package com.meldevia.android.ui.loginipdetect

import com.meldevia.android.ui.base.BaseComponentActivity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginIpDetectActivity : BaseComponentActivity<LoginIpDetectViewModel>() {

  /**
   * Created lazily and scoped to this activity, so it survives configuration changes.
   */
  override val viewModel: LoginIpDetectViewModel by viewModels()

  @Composable
  override fun ProvideCompose() {
    LoginIpDetectScreen()
  }

  @Composable
  override fun ProvideComposeLightPreview() {
    TODO("Not yet implemented")
  }
}
