/*
 * Declares one hook through which a component injects a SecurityActivity's members.
 */
package com.meldevia.android.ui.security;

public interface SecurityActivity_GeneratedInjector {
  void injectSecurityActivity(SecurityActivity securityActivity);
}
