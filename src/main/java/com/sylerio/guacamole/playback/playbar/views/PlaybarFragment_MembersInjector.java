/*
 * Fills PlaybarFragment's six injected fields from javax.inject Providers held since construction.
 * create is a static factory matching the constructor. injectMembers calls get on every provider
 * once per call and assigns each result through a static helper, and each helper can also set one
 * field on its own. The helpers write the fragment's fields directly, which works only because
 * those fields are not private and this class sits in the same package.
 */
package com.sylerio.guacamole.playback.playbar.views;

import com.global.core.accessibility.utils.AccessibilityUtils;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.playbar.PlaybarIntentResolver;
import com.global.user.models.ISignInUserModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybarFragment_MembersInjector implements MembersInjector<PlaybarFragment> {
  /**
   * Providers are kept for the injector's lifetime, so repeated injectMembers calls ask each
   * provider again rather than reusing earlier objects.
   */
  private final Provider<IPresenter<IPlaybarView>> mPresenterProvider;

  private final Provider<ConnectivityPlaybarPresenter> mConnectivityPlaybarPresenterProvider;

  private final Provider<ISignInUserModel> mSignInUserModelProvider;

  private final Provider<PlaybarIntentResolver> playbarIntentResolverProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<AccessibilityUtils> accessibilityUtilsProvider;

  public PlaybarFragment_MembersInjector(
      Provider<IPresenter<IPlaybarView>> mPresenterProvider,
      Provider<ConnectivityPlaybarPresenter> mConnectivityPlaybarPresenterProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<PlaybarIntentResolver> playbarIntentResolverProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mConnectivityPlaybarPresenterProvider = mConnectivityPlaybarPresenterProvider;
    this.mSignInUserModelProvider = mSignInUserModelProvider;
    this.playbarIntentResolverProvider = playbarIntentResolverProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.accessibilityUtilsProvider = accessibilityUtilsProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<PlaybarFragment> create(
      Provider<IPresenter<IPlaybarView>> mPresenterProvider,
      Provider<ConnectivityPlaybarPresenter> mConnectivityPlaybarPresenterProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<PlaybarIntentResolver> playbarIntentResolverProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<AccessibilityUtils> accessibilityUtilsProvider) {
    return new PlaybarFragment_MembersInjector(
        mPresenterProvider,
        mConnectivityPlaybarPresenterProvider,
        mSignInUserModelProvider,
        playbarIntentResolverProvider,
        featuresConfigModelProvider,
        accessibilityUtilsProvider);
  }

  @Override
  public void injectMembers(PlaybarFragment instance) {
    // Fields are assigned in declaration order; featuresConfigModel is fetched and set like the
    // rest even though the fragment does not read it in the shown code.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMConnectivityPlaybarPresenter(instance, mConnectivityPlaybarPresenterProvider.get());
    injectMSignInUserModel(instance, mSignInUserModelProvider.get());
    injectPlaybarIntentResolver(instance, playbarIntentResolverProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    injectAccessibilityUtils(instance, accessibilityUtilsProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so calling it again after injection replaces the
   * presenter the fragment's behaviour supplier will return.
   */
  public static void injectMPresenter(PlaybarFragment instance, IPresenter<IPlaybarView> mPresenter
  ) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMConnectivityPlaybarPresenter(PlaybarFragment instance,
      ConnectivityPlaybarPresenter mConnectivityPlaybarPresenter) {
    instance.mConnectivityPlaybarPresenter = mConnectivityPlaybarPresenter;
  }

  public static void injectMSignInUserModel(PlaybarFragment instance,
      ISignInUserModel mSignInUserModel) {
    instance.mSignInUserModel = mSignInUserModel;
  }

  public static void injectPlaybarIntentResolver(PlaybarFragment instance,
      PlaybarIntentResolver playbarIntentResolver) {
    instance.playbarIntentResolver = playbarIntentResolver;
  }

  public static void injectFeaturesConfigModel(PlaybarFragment instance,
      IFeaturesConfigModel featuresConfigModel) {
    instance.featuresConfigModel = featuresConfigModel;
  }

  public static void injectAccessibilityUtils(PlaybarFragment instance,
      AccessibilityUtils accessibilityUtils) {
    instance.accessibilityUtils = accessibilityUtils;
  }
}
