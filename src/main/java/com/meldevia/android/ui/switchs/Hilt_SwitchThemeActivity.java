/*
 * Overrides inject() so that the component from BaseComponentActivity's generatedComponent() fills
 * SwitchThemeActivity's fields, with its own flag limiting that to once per instance.
 */
package com.meldevia.android.ui.switchs;

import com.meldevia.android.ui.base.BaseComponentActivity;
import com.meldevia.android.ui.base.BaseViewModel;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of SwitchThemeActivity: the typed injection through SwitchThemeActivity_GeneratedInjector;
 * everything else comes from BaseComponentActivity.
 */
public abstract class Hilt_SwitchThemeActivity<VM extends BaseViewModel<?>> extends BaseComponentActivity<VM> {
  private boolean injected = false;

  Hilt_SwitchThemeActivity() {
    super();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so any later call returns without touching the component.
      injected = true;
      ((SwitchThemeActivity_GeneratedInjector) this.generatedComponent()).injectSwitchThemeActivity(UnsafeCasts.<SwitchThemeActivity>unsafeCast(this));
    }
  }
}
