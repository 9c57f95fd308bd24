/*
 * Dagger factory for MyRadioKeepPlaylistReplenishedService. It holds one Provider for each
 * constructor dependency and asks each of them for a value on every get, so every call builds a
 * new service instance.
 */
package com.global.myradio.models;

import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.myradio.injection.MyRadioParameterProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract so the generated component can obtain the service through
 * this class.
 */
public final class MyRadioKeepPlaylistReplenishedService_Factory
        implements Factory<MyRadioKeepPlaylistReplenishedService> {
    private final Provider<MyRadioSessionModel> sessionModelProvider;

    private final Provider<MyRadioStationModel> stationModelProvider;

    private final Provider<IMyRadioResponseValidator> validatorProvider;

    private final Provider<IRetryHandler> retryHandlerProvider;

    private final Provider<MyRadioParameterProvider> myRadioParameterProvider;

    /**
     * Stores the five providers only. No dependency is resolved until get is called.
     */
    public MyRadioKeepPlaylistReplenishedService_Factory(
            Provider<MyRadioSessionModel> sessionModelProvider,
            Provider<MyRadioStationModel> stationModelProvider,
            Provider<IMyRadioResponseValidator> validatorProvider,
            Provider<IRetryHandler> retryHandlerProvider,
            Provider<MyRadioParameterProvider> myRadioParameterProvider) {
        this.sessionModelProvider = sessionModelProvider;
        this.stationModelProvider = stationModelProvider;
        this.validatorProvider = validatorProvider;
        this.retryHandlerProvider = retryHandlerProvider;
        this.myRadioParameterProvider = myRadioParameterProvider;
    }

    /**
     * Resolves each provider in constructor order and passes the values to newInstance.
     */
    @Override
    public MyRadioKeepPlaylistReplenishedService get() {
        return newInstance(
                sessionModelProvider.get(),
                stationModelProvider.get(),
                validatorProvider.get(),
                retryHandlerProvider.get(),
                myRadioParameterProvider.get());
    }

    /**
     * Static creation point used by the component. It is equivalent to calling the constructor
     * with the same providers.
     */
    public static MyRadioKeepPlaylistReplenishedService_Factory create(
            Provider<MyRadioSessionModel> sessionModelProvider,
            Provider<MyRadioStationModel> stationModelProvider,
            Provider<IMyRadioResponseValidator> validatorProvider,
            Provider<IRetryHandler> retryHandlerProvider,
            Provider<MyRadioParameterProvider> myRadioParameterProvider) {
        return new MyRadioKeepPlaylistReplenishedService_Factory(
                sessionModelProvider,
                stationModelProvider,
                validatorProvider,
                retryHandlerProvider,
                myRadioParameterProvider);
    }

    /**
     * Builds the service directly from already resolved dependencies, with the argument order
     * matching the service constructor.
     */
    public static MyRadioKeepPlaylistReplenishedService newInstance(
            MyRadioSessionModel sessionModel,
            MyRadioStationModel stationModel,
            IMyRadioResponseValidator valdator,
            IRetryHandler retryHandler,
            MyRadioParameterProvider myRadioParameterProvider) {
        return new MyRadioKeepPlaylistReplenishedService(
                sessionModel,
                stationModel,
                valdator,
                retryHandler,
                myRadioParameterProvider);
    }
}
