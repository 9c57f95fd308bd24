/*
 * Checks that GetImaParametersInteractor turns the brand's IMA settings, the advertising id and
 * the targeting values into the parameters of the startup ad request. The interactor is built from
 * real classes where they run under Robolectric, and from reflection proxies made by fake where
 * only a few answers matter. The result is mapped to a url with ImaParametersToUrlMapper, and its
 * query parameters are read back.
 */
package com.global.ads.startup.views.exoplayer.interactors

import android.app.Application
import com.global.ads.startup.views.exoplayer.model.Dimension
import com.global.ads.startup.views.exoplayer.player.ImaParametersToUrlMapper
import com.global.core.AppInfoProvider
import com.global.core.IBackgroundWatcher
import com.global.core.NielsenProvider
import com.global.core.advertising.AdvertisingInfo
import com.global.core.advertising.IAnalyticsInfoProvider
import com.global.core.location.GetLastKnownLocationInteractor
import com.global.core.location.LocationModel
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.NielsenUserData
import com.global.guacamole.data.services.AdGoogleImaDTO
import com.global.guacamole.data.services.AdvertConfigDTO
import com.global.guacamole.data.services.FeatureListDTO
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.storage.IPersistentStorage
import com.global.guacamole.storage.Preferences
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Robolectric supplies the Android context used by LocationModel, AppInfoProvider and
 * IabConsentStringRepo. The plain Application class keeps the app's own startup out of the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetImaParametersInteractorTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that sends every call to answer with the
     * method name and the arguments, or an empty array when there are none. A null answer for a
     * method with a primitive return type throws.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: arrayOf()) } as T

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Source of the expected iu and sz values, the skip delay of 7, and the local and
     * topleveldomain values in cust_params.
     */
    private val details = LocalizationDetailsDTO(
        theme = "capital",
        features = FeatureListDTO(adverts = AdvertConfigDTO(skipButtonDelay = 7, googleIma = AdGoogleImaDTO(
            iuAndroid = "/6/capital/app", localisationSlug = "london", size = "640x480",
            descriptionUrl = "https://www.capitalfm.com", rootDomain = "capitalfm.com")))
    )

    private val nielsen = object : NielsenProvider {
        override fun getId() = throw UnsupportedOperationException()
        // The uid u1 and segments a,b reappear as nmcuid=u1 and nmc=a,b in the expected
        // cust_params.
        override fun loadSegments() = Observable.just(NielsenUserData(uid = "u1", segments = "a,b"))
        override fun report(event: com.global.core.analytics.data.EventInfo, gigyaUID: String) = Unit
    }

    // Location permission is not granted here, so the location is the invalid one and is left out.
    private val location = GetLastKnownLocationInteractor(
        LocationModel(context),
        Preferences({ fake<IPersistentStorage> { name, a -> if (name.startsWith("get")) a[1] else if (name == "contains") false else null } }, Gson()),
        fake<IBackgroundWatcher> { _, _ -> Observable.just(true) }
    )

    /**
     * Each fake gives one answer for any method: the localization model emits details, the
     * analytics provider gives abc-123 with tracking not limited, and the features model answers
     * true only to isAdsEnabled. The consent repository answers true to every method whose name
     * starts with has, and null to the rest.
     */
    private val interactor = GetImaParametersInteractor(
        Brand.CAPITAL,
        fake<ILocalizationModel> { _, _ -> Observable.just(details) },
        fake<IAnalyticsInfoProvider> { _, _ -> Single.just(AdvertisingInfo("abc-123", isLimitAdTrackingEnabled = false)) },
        nielsen,
        location,
        AppInfoProvider(context),
        IabConsentStringRepo(context),
        fake<IFeaturesConfigModel> { name, _ -> if (name == "isAdsEnabled") true else null },
        UserConsentChecker(fake<ConsentRepository> { name, _ -> if (name.startsWith("has")) true else null }, GoogleAdvertisingProducts)
    )

    @Test
    fun `the ad request carries the brand's IMA config, the advertising id and the targeting values`() {
        // blockingGet waits for the Single; the 640 by 360 player gives playerWidth=640 and
        // playerHeight=360 in cust_params.
        val parameters = interactor.getImaParameters(Dimension(640, 360)).blockingGet()
        val url = HttpUrl.get(ImaParametersToUrlMapper().map(parameters, 1L))!!

        assertEquals(7, parameters.skipButtonDelay)
        assertEquals("/6/capital/app", url.queryParameter("iu"))
        assertEquals("640x480", url.queryParameter("sz"))
        // rdid and is_lat come from the fake advertising info: id abc-123, with tracking not
        // limited.
        assertEquals("abc-123", url.queryParameter("rdid"))
        assertEquals("0", url.queryParameter("is_lat"))
        assertEquals("0", url.queryParameter("npa"))
        // The whole string is compared, so the order of the pairs matters as well as their values:
        // package name first, then the brand values, the player size and the Nielsen values last.
        assertEquals(
            "bundleId=${context.packageName}&brand=capital&local=london&topleveldomain=capitalfm.com" +
                "&playerWidth=640&playerHeight=360&nmcuid=u1&nmc=a,b",
            url.queryParameter("cust_params")
        )
    }
}
