/*
 * Fills the dependency fields of an already constructed LiveStreamUrlModel from nine Dagger
 * providers. The providers are stored once at construction. Each injectMembers call pulls a fresh
 * value from every provider and writes it straight into the model's non-private fields through the
 * matching static inject method. Those static methods can also be called alone to set a single
 * field, and the injector itself applies every value through them.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.core.NielsenProvider;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.preferences.IBrandPreferences;
import com.global.user.models.ISignInUserModel;
import com.sylerio.guacamole.analytics.InstallationIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStreamUrlModel_MembersInjector implements MembersInjector<LiveStreamUrlModel> {
  /**
   * Backs the model's mLocalizationModel field; like the other eight provider fields it is final
   * and set only in the constructor.
   */
  private final Provider<ILocalizationModel> mLocalizationModelProvider;

  private final Provider<IRetryHandler> mRetryHandlerProvider;

  private final Provider<InAudioStreamAdsCoordinator> mInAudioStreamAdsCoordinatorProvider;

  /**
   * Yields an InstallationIdProvider instance, not an id value; that object is stored as is in the
   * model's mInstallationIdProvider field.
   */
  private final Provider<InstallationIdProvider> mInstallationIdProvider;

  private final Provider<IBrandPreferences> mBrandInterProcessPreferencesProvider;

  private final Provider<ISignInUserModel> mSignInUserModelProvider;

  /**
   * Unlike most targets this field is injected under the name nielsen, without the m prefix, so
   * its setter is injectNielsen.
   */
  private final Provider<NielsenProvider> nielsenProvider;

  private final Provider<Brand> mBrandProvider;

  private final Provider<GetLastKnownLocationInteractor> lastKnownLocationInteractorProvider;

  /**
   * Only stores the providers; none of them is called here, so no dependency is created until
   * injectMembers runs.
   */
  public LiveStreamUrlModel_MembersInjector(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<InAudioStreamAdsCoordinator> mInAudioStreamAdsCoordinatorProvider,
      Provider<InstallationIdProvider> mInstallationIdProvider,
      Provider<IBrandPreferences> mBrandInterProcessPreferencesProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<NielsenProvider> nielsenProvider,
      Provider<Brand> mBrandProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationInteractorProvider) {
    this.mLocalizationModelProvider = mLocalizationModelProvider;
    this.mRetryHandlerProvider = mRetryHandlerProvider;
    this.mInAudioStreamAdsCoordinatorProvider = mInAudioStreamAdsCoordinatorProvider;
    this.mInstallationIdProvider = mInstallationIdProvider;
    this.mBrandInterProcessPreferencesProvider = mBrandInterProcessPreferencesProvider;
    this.mSignInUserModelProvider = mSignInUserModelProvider;
    this.nielsenProvider = nielsenProvider;
    this.mBrandProvider = mBrandProvider;
    this.lastKnownLocationInteractorProvider = lastKnownLocationInteractorProvider;
  }

  /**
   * Argument order mirrors the constructor, and each provider is passed through unchanged.
   */
  public static MembersInjector<LiveStreamUrlModel> create(
      Provider<ILocalizationModel> mLocalizationModelProvider,
      Provider<IRetryHandler> mRetryHandlerProvider,
      Provider<InAudioStreamAdsCoordinator> mInAudioStreamAdsCoordinatorProvider,
      Provider<InstallationIdProvider> mInstallationIdProvider,
      Provider<IBrandPreferences> mBrandInterProcessPreferencesProvider,
      Provider<ISignInUserModel> mSignInUserModelProvider,
      Provider<NielsenProvider> nielsenProvider,
      Provider<Brand> mBrandProvider,
      Provider<GetLastKnownLocationInteractor> lastKnownLocationInteractorProvider) {
    return new LiveStreamUrlModel_MembersInjector(
        mLocalizationModelProvider,
        mRetryHandlerProvider,
        mInAudioStreamAdsCoordinatorProvider,
        mInstallationIdProvider,
        mBrandInterProcessPreferencesProvider,
        mSignInUserModelProvider,
        nielsenProvider,
        mBrandProvider,
        lastKnownLocationInteractorProvider);
  }

  /**
   * Sets the nine fields in a fixed order, each from one get() call, so a provider that builds on
   * demand yields a new object per injection; a provider that throws stops the sequence and leaves
   * the later fields unset.
   */
  @Override
  public void injectMembers(LiveStreamUrlModel instance) {
    injectMLocalizationModel(instance, mLocalizationModelProvider.get());
    injectMRetryHandler(instance, mRetryHandlerProvider.get());
    injectMInAudioStreamAdsCoordinator(instance, mInAudioStreamAdsCoordinatorProvider.get());
    injectMInstallationIdProvider(instance, mInstallationIdProvider.get());
    injectMBrandInterProcessPreferences(instance, mBrandInterProcessPreferencesProvider.get());
    injectMSignInUserModel(instance, mSignInUserModelProvider.get());
    injectNielsen(instance, nielsenProvider.get());
    injectMBrand(instance, mBrandProvider.get());
    injectLastKnownLocationInteractor(instance, lastKnownLocationInteractorProvider.get());
  }

  /**
   * Each static injector is a plain field assignment with no null check, so passing null clears
   * the field; the target fields must not be private for these assignments to compile from this
   * class.
   */
  public static void injectMLocalizationModel(LiveStreamUrlModel instance,
      ILocalizationModel mLocalizationModel) {
    instance.mLocalizationModel = mLocalizationModel;
  }

  public static void injectMRetryHandler(LiveStreamUrlModel instance,
      IRetryHandler mRetryHandler) {
    instance.mRetryHandler = mRetryHandler;
  }

  public static void injectMInAudioStreamAdsCoordinator(LiveStreamUrlModel instance,
      InAudioStreamAdsCoordinator mInAudioStreamAdsCoordinator) {
    instance.mInAudioStreamAdsCoordinator = mInAudioStreamAdsCoordinator;
  }

  public static void injectMInstallationIdProvider(LiveStreamUrlModel instance,
      InstallationIdProvider mInstallationIdProvider) {
    instance.mInstallationIdProvider = mInstallationIdProvider;
  }

  public static void injectMBrandInterProcessPreferences(LiveStreamUrlModel instance,
      IBrandPreferences mBrandInterProcessPreferences) {
    instance.mBrandInterProcessPreferences = mBrandInterProcessPreferences;
  }

  public static void injectMSignInUserModel(LiveStreamUrlModel instance,
      ISignInUserModel mSignInUserModel) {
    instance.mSignInUserModel = mSignInUserModel;
  }

  public static void injectNielsen(LiveStreamUrlModel instance, NielsenProvider nielsen) {
    instance.nielsen = nielsen;
  }

  public static void injectMBrand(LiveStreamUrlModel instance, Brand mBrand) {
    instance.mBrand = mBrand;
  }

  /**
   * Last in the injection order, so if any earlier provider throws, this field keeps its previous
   * value.
   */
  public static void injectLastKnownLocationInteractor(LiveStreamUrlModel instance,
      GetLastKnownLocationInteractor lastKnownLocationInteractor) {
    instance.lastKnownLocationInteractor = lastKnownLocationInteractor;
  }
}
