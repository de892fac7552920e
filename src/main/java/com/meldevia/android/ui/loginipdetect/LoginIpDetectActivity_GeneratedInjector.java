/*
 * Declares the hook through which Hilt injects fields into a LoginIpDetectActivity instance.
 */
package com.meldevia.android.ui.loginipdetect;

public interface LoginIpDetectActivity_GeneratedInjector {
  void injectLoginIpDetectActivity(LoginIpDetectActivity loginIpDetectActivity);
}
