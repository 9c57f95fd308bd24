/*
 * Builds a PushOptinInteractor from real station, preference and subscriber classes, with their
 * edges faked. Dynamic proxies answer interface calls by method name: the notifications API offers
 * a topic only for herald id 27, preferences are stored in a HashMap, and the consent repository
 * denies everything. The stations model has two root stations, 27 and 91. The test checks that the
 * brand selector lists only the station with a topic, that opting in to it succeeds and is saved
 * under id 27, and that the list then shows it as opted in.
 */
package com.global.notification.push.optin

import android.app.Application
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.brandhub.BrandHubApi
import com.global.guacamole.data.bff.notifications.NotificationTopics
import com.global.guacamole.data.bff.notifications.Topic
import com.global.guacamole.data.services.ServiceDTO
import com.global.guacamole.data.services.ServiceType
import com.global.guacamole.data.services.ServicesDTO
import com.global.guacamole.data.services.StationDTO
import com.global.guacamole.data.services.StationType
import com.global.guacamole.storage.IPersistentStorage
import com.global.guacamole.storage.Preferences
import com.global.notification.push.ApiFactory
import com.global.notification.push.NotificationsApi
import com.global.notification.push.PushNotificationSubscriber
import com.global.notification.push.SubscriptionsFacade
import com.global.stations.StationsModel
import com.global.stations.StationsModel_MembersInjector
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.consent.UserConsentChecker
import com.global.userconsent.vendors.GoogleAdvertisingProducts
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushOptinInteractorTest {

    /**
     * Every call on the proxy goes to answer with the method name and arguments; a call with no
     * arguments passes an empty array instead of null.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: arrayOf()) } as T

    /**
     * Builds a radio station service with the given id, theme and station name.
     */
    private fun station(id: Int, theme: String, name: String) =
        ServiceDTO(id = id, stationType = StationType.STATION, serviceType = ServiceType.RADIO, theme = theme, station = StationDTO(name = name))

    /**
     * The config dependency is set through the generated members injector. Only getRootServices
     * answers, and every other method throws.
     */
    private val stations = StationsModel().also {
        StationsModel_MembersInjector.injectMConfigServicesModel(it, object : IServicesConfigModel {
            override fun getRootServices() = Single.just(ServicesDTO(listOf(station(27, "capital", "Capital"), station(91, "heart", "Heart"))))
            override fun getServicesOfParentId(id: Int) = throw UnsupportedOperationException()
            override fun getStationServiceConfig(id: Int) = throw UnsupportedOperationException()
            override fun getStations() = throw UnsupportedOperationException()
        })
    }

    // Only Capital has a notification topic.
    private val apiFactory = object : ApiFactory {
        // Every method of the API proxy returns the same single-topic observable, whatever it was
        // called with.
        override val notificationsApi = fake<NotificationsApi> { _, _ ->
            Observable.just(NotificationTopics(listOf(Topic(heraldId = 27, imageUrl = "capital.png"))))
        }
        override val brandHubApi: BrandHubApi get() = throw UnsupportedOperationException()
    }

    /**
     * Holds the preferences' saved values in memory for the whole test, so values written by the
     * opt-in can be read back.
     */
    private val storage = HashMap<Any?, Any?>()
    /**
     * put, contains and remove act on the map. Any other method is treated as a getter whose
     * second argument is the default, so it returns the stored value or that default.
     */
    private val preferences = Preferences({ fake<IPersistentStorage> { name, a ->
        when (name) {
            "put" -> storage.put(a[0], a[1]).let { null }
            "contains" -> storage.containsKey(a[0])
            "remove" -> storage.remove(a[0]).let { null }
            else -> storage[a[0]] ?: a[1]
        }
    } }, Gson())

    /**
     * Methods named has... report no consent and all others return null.
     */
    private val noConsent = fake<ConsentRepository> { name, _ -> if (name.startsWith("has")) false else null }

    private val interactor = PushOptinInteractor(
        PushNotificationSubscriber(SubscriptionsFacade(RuntimeEnvironment.getApplication(), UserConsentChecker(noConsent, GoogleAdvertisingProducts))),
        apiFactory,
        fake<ILocalizationModel> { _, a -> Observable.just((a[0] as Brand).brandId) },
        stations,
        preferences
    )

    @Test
    fun `only stations with a topic are offered, and an opt-in is kept for that station alone`() {
        val before = interactor.getBrandListForBrandSelector().blockingFirst()
        // Station 91 has no topic, so only the station with herald id 27 is offered, and it starts
        // opted out.
        assertEquals(listOf(BrandSelectorListItem(Brand.CAPITAL, "capital.png", false)), before)

        assertTrue(interactor.sendBrandNotificationOptedIn(Brand.CAPITAL, true).blockingFirst())

        assertTrue(interactor.hasSettingsChanged())
        // The saved setting is keyed by the station id, 27, with nothing recorded for station 91.
        assertEquals(mapOf(27 to true), preferences.userPushNotificationSettings.get().pushNotificationEnabledForBrand)
        // The second listing reads the stored setting back, so the same item now shows as opted
        // in.
        assertEquals(listOf(BrandSelectorListItem(Brand.CAPITAL, "capital.png", true)), interactor.getBrandListForBrandSelector().blockingFirst())
    }
}
