/*
 * Turns the brand's localization details stream into streams of API clients for that brand. Each
 * binding subscribes to localizationModel.getDetailsObservable(brand), walks from the features to
 * the news or radio section, reads a URL and passes it to ApiFactory. A new client is therefore
 * emitted whenever new details arrive. The three news bindings convert to RxJava 1 and share one
 * upstream subscription, while the current-track binding stays on RxJava 2 and is not shared.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.news.MoreNewsListApi;
import com.global.guacamole.data.news.NewsApi;
import com.global.guacamole.data.news.NewsListApi;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.NewsFeatureDTO;
import com.global.guacamole.data.services.RadioFeatureDTO;
import com.global.guacamole.data.tracks.CurrentTrackApi;
import com.global.guacamole.injection.scopes.BrandScope;

import dagger.Provides;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import rx.Observable;

@dagger.Module
public class NetworkBrandModule {

    @BrandScope
    @Provides
    Observable<NewsListApi> provideNewsListApiObservable(Brand brand, ILocalizationModel localizationModel, ApiFactory apiFactory) {
        // The RxJava 2 details stream has no backpressure, so BUFFER queues details until the
        // RxJava 1 side requests them. A null features or news object makes the next method
        // reference throw, and map turns that into onError.
        return RxJavaInterop.toV1Observable(localizationModel.getDetailsObservable(brand), BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures)
                .map(FeatureListDTO::getNews)
                .map(NewsFeatureDTO::getApiUrl)
                .map(apiFactory::createNewsListApi)
                .replay(1)
                .refCount();
    }

    /**
     * Same chain and sharing as the news-list binding, but the news API URL goes to createNewsApi
     * instead.
     */
    @BrandScope
    @Provides
    Observable<NewsApi> provideNewsApiObservable(Brand brand, ILocalizationModel localizationModel, ApiFactory apiFactory) {
        return RxJavaInterop.toV1Observable(localizationModel.getDetailsObservable(brand), BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures)
                .map(FeatureListDTO::getNews)
                .map(NewsFeatureDTO::getApiUrl)
                .map(apiFactory::createNewsApi)
                .replay(1)
                .refCount();
    }

    @BrandScope
    @Provides
    Observable<MoreNewsListApi> provideMoreNewsListApiObservable(Brand brand, ILocalizationModel localizationModel, ApiFactory apiFactory) {
        // Unlike the two bindings above, this one reads getBaseUrl rather than getApiUrl from the
        // news feature.
        return RxJavaInterop.toV1Observable(localizationModel.getDetailsObservable(brand), BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures)
                .map(FeatureListDTO::getNews)
                .map(NewsFeatureDTO::getBaseUrl)
                .map(apiFactory::createMoreNewsListApi)
                .replay(1)
                .refCount();
    }

    /**
     * The RxJava 2 chain is returned without replay or refCount, so each subscriber subscribes to
     * the details stream on its own and gets its own CurrentTrackApi per emission. RxJava 2 map
     * also rejects a null from any step with a NullPointerException.
     */
    @BrandScope
    @Provides
    io.reactivex.Observable<CurrentTrackApi> provideCurrentTrackApiObservable(Brand brand, ILocalizationModel localizationModel, ApiFactory apiFactory) {
        return localizationModel.getDetailsObservable(brand)
                .map(LocalizationDetailsDTO::getFeatures)
                .map(FeatureListDTO::getRadio)
                .map(RadioFeatureDTO::getCurrentTrackApi)
                .map(apiFactory::createCurrentTrackApi);
    }
}
