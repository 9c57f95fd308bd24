/*
 * Builds AudioNotificationBuilder objects for the injection graph by pulling an ISignInUserModel
 * and an IFeaturesConfigModel from their providers and passing both to the builder's constructor.
 * Each get call resolves both providers again and constructs a fresh builder, so whether the two
 * models are shared depends on how those providers are bound.
 */
package com.sylerio.guacamole.playback.notification;

import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.user.models.ISignInUserModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioNotificationBuilder_Factory implements Factory<AudioNotificationBuilder> {
  private final Provider<ISignInUserModel> signInUserModelProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  public AudioNotificationBuilder_Factory(Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    this.signInUserModelProvider = signInUserModelProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
  }

  @Override
  public AudioNotificationBuilder get() {
    // The sign-in model is fetched before the features config, matching the constructor's
    // parameter order.
    return newInstance(signInUserModelProvider.get(), featuresConfigModelProvider.get());
  }

  public static AudioNotificationBuilder_Factory create(
      Provider<ISignInUserModel> signInUserModelProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider) {
    return new AudioNotificationBuilder_Factory(signInUserModelProvider, featuresConfigModelProvider);
  }

  public static AudioNotificationBuilder newInstance(ISignInUserModel signInUserModel,
      IFeaturesConfigModel featuresConfigModel) {
    return new AudioNotificationBuilder(signInUserModel, featuresConfigModel);
  }
}
