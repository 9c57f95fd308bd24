/*
 * Supplies MetadataModel objects through the Dagger Factory interface. Each get call pulls an
 * IceCastMetadataModel and a MetadataTrackInfoDecoder from the stored providers and passes them,
 * in that order, to the MetadataModel constructor. newInstance does the same with values the
 * caller already holds, and create just wraps the two providers in a new factory.
 */
package com.sylerio.audioservice.metadata;

import com.sylerio.audioservice.client.IceCastMetadataModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataModel_Factory implements Factory<MetadataModel> {
  private final Provider<IceCastMetadataModel> iceCastMetadataModelProvider;

  private final Provider<MetadataTrackInfoDecoder> trackInfoDecoderProvider;

  public MetadataModel_Factory(Provider<IceCastMetadataModel> iceCastMetadataModelProvider,
      Provider<MetadataTrackInfoDecoder> trackInfoDecoderProvider) {
    this.iceCastMetadataModelProvider = iceCastMetadataModelProvider;
    this.trackInfoDecoderProvider = trackInfoDecoderProvider;
  }

  @Override
  public MetadataModel get() {
    // Both providers are asked on every call, so whether two models share dependencies depends on
    // how each provider is scoped.
    return newInstance(iceCastMetadataModelProvider.get(), trackInfoDecoderProvider.get());
  }

  public static MetadataModel_Factory create(
      Provider<IceCastMetadataModel> iceCastMetadataModelProvider,
      Provider<MetadataTrackInfoDecoder> trackInfoDecoderProvider) {
    return new MetadataModel_Factory(iceCastMetadataModelProvider, trackInfoDecoderProvider);
  }

  public static MetadataModel newInstance(IceCastMetadataModel iceCastMetadataModel,
      MetadataTrackInfoDecoder trackInfoDecoder) {
    return new MetadataModel(iceCastMetadataModel, trackInfoDecoder);
  }
}
