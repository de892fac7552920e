/*
 * Declares the method through which a component performs field injection on a MembershipActivity.
 */
package com.meldevia.android.ui.membership;

public interface MembershipActivity_GeneratedInjector {
  void injectMembershipActivity(MembershipActivity membershipActivity);
}
