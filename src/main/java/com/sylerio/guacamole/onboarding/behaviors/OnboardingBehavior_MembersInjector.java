/*
 * Fills the Preferences field of an OnboardingBehavior from a Provider, asking the provider for a
 * value on every injectMembers call.
 */
package com.sylerio.guacamole.onboarding.behaviors;

import com.global.guacamole.storage.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingBehavior_MembersInjector implements MembersInjector<OnboardingBehavior> {
  private final Provider<Preferences> mPreferencesProvider;

  public OnboardingBehavior_MembersInjector(Provider<Preferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<OnboardingBehavior> create(Provider<Preferences> mPreferencesProvider) {
    return new OnboardingBehavior_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(OnboardingBehavior instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is package-private and this
   * class sits in the same package.
   */
  public static void injectMPreferences(OnboardingBehavior instance, Preferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
