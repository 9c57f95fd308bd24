/*
 * Provides the EndpointConfigInteractor by deferring to MainModule.provideEndpointConfigInteractor
 * each time get() is called, with no input other than the module.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.configuration.EndpointConfigInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideEndpointConfigInteractorFactory implements Factory<EndpointConfigInteractor> {
  private final MainModule module;

  public MainModule_ProvideEndpointConfigInteractorFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public EndpointConfigInteractor get() {
    return provideEndpointConfigInteractor(module);
  }

  public static MainModule_ProvideEndpointConfigInteractorFactory create(MainModule module) {
    return new MainModule_ProvideEndpointConfigInteractorFactory(module);
  }

  /**
   * The null check turns a missing interactor into an immediate NullPointerException at injection
   * time, instead of a later failure in the consumer.
   */
  public static EndpointConfigInteractor provideEndpointConfigInteractor(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointConfigInteractor());
  }
}
