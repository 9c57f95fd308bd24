/*
 * Builds EncouragingGatePresenter through its five-argument constructor, not by setting fields
 * after construction. get draws one value from each provider and passes the values to newInstance
 * in the constructor's parameter order: sign-in gate manager, analytics, endpoint config
 * interactor, schedulers provider, resource provider. create and the constructor only store the
 * providers, so nothing is resolved until get is called.
 */
package com.global.user.presenters;

import com.global.core.IResourceProvider;
import com.global.core.injection.SchedulersProvider;
import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.user.UserAnalytics;
import com.global.user.utils.SignInGateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncouragingGatePresenter_Factory
  implements Factory<EncouragingGatePresenter>
{
  private final Provider<UserAnalytics> analyticsProvider;
  private final Provider<EndpointConfigInteractor> endpointConfigInteractorProvider;
  private final Provider<IResourceProvider> resourceProvider;
  private final Provider<SchedulersProvider> schedulersProvider;
  private final Provider<SignInGateManager> signInGateManagerProvider;
  
  public EncouragingGatePresenter_Factory(Provider<SignInGateManager> signInGateManagerProvider, Provider<UserAnalytics> analyticsProvider, Provider<EndpointConfigInteractor> endpointConfigInteractorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<IResourceProvider> resourceProvider)
  {
    this.signInGateManagerProvider = signInGateManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.endpointConfigInteractorProvider = endpointConfigInteractorProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourceProvider = resourceProvider;
  }
  
  public static EncouragingGatePresenter_Factory create(Provider<SignInGateManager> signInGateManagerProvider, Provider<UserAnalytics> analyticsProvider, Provider<EndpointConfigInteractor> endpointConfigInteractorProvider, Provider<SchedulersProvider> schedulersProvider, Provider<IResourceProvider> resourceProvider)
  {
    return new EncouragingGatePresenter_Factory(signInGateManagerProvider, analyticsProvider, endpointConfigInteractorProvider, schedulersProvider, resourceProvider);
  }
  
  /**
   * Lets callers build a presenter from values they already hold, skipping the providers; each of
   * the five parameters has a distinct type, so passing arguments in the wrong order fails to
   * compile.
   */
  public static EncouragingGatePresenter newInstance(SignInGateManager signInGateManager, UserAnalytics analytics, EndpointConfigInteractor endpointConfigInteractor, SchedulersProvider schedulersProvider, IResourceProvider resourceProvider)
  {
    return new EncouragingGatePresenter(signInGateManager, analytics, endpointConfigInteractor, schedulersProvider, resourceProvider);
  }
  
  @Override
  public EncouragingGatePresenter get()
  {
    // Providers are called left to right, once per presenter, and a provider that throws stops
    // creation before the constructor runs.
    return newInstance(this.signInGateManagerProvider.get(), this.analyticsProvider.get(), this.endpointConfigInteractorProvider.get(), this.schedulersProvider.get(), this.resourceProvider.get());
  }
}
