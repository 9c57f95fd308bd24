/*
 * Dagger factory for a decoder with no dependencies: one shared factory, and a new decoder on
 * every get().
 */
package com.sylerio.audioservice.metadata;

import dagger.internal.Factory;

public final class MetadataTrackInfoDecoder_Factory implements Factory<MetadataTrackInfoDecoder> {
  @Override
  public MetadataTrackInfoDecoder get() {
    return newInstance();
  }

  public static MetadataTrackInfoDecoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetadataTrackInfoDecoder newInstance() {
    return new MetadataTrackInfoDecoder();
  }

  /**
   * The JVM initializes this holder once, on first use by create(), so INSTANCE is built lazily.
   */
  private static final class InstanceHolder {
    private static final MetadataTrackInfoDecoder_Factory INSTANCE = new MetadataTrackInfoDecoder_Factory();
  }
}
