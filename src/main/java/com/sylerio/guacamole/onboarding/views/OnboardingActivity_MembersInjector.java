/*
 * Fills the Preferences field of an OnboardingActivity from a Provider, asking the provider for a
 * value on every injectMembers call.
 */
package com.sylerio.guacamole.onboarding.views;

import com.global.guacamole.storage.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<Preferences> mPreferencesProvider;

  public OnboardingActivity_MembersInjector(Provider<Preferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<OnboardingActivity> create(Provider<Preferences> mPreferencesProvider) {
    return new OnboardingActivity_MembersInjector(mPreferencesProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is package-private and this
   * class sits in the same package.
   */
  public static void injectMPreferences(OnboardingActivity instance, Preferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
