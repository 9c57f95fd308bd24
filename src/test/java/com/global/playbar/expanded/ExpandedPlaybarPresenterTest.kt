package com.global.playbar.expanded

import android.app.Application
import com.global.core.IResourceProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi.MviView
import com.global.guacamole.network.rx2.IConnectivityObservable
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PodcastModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.GenericStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.preferences.IBrandPreferences
import com.global.guacamole.storage.UserPreferences
import com.global.playbar.playbarModule
import com.global.user.models.ISignInUserModel
import com.google.gson.Gson
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Collaborators the screen's start does not drive: streams never emit, flags are off.
private inline fun <reified T> idle(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
    when (m.returnType) {
        // Any method returning an RxJava 2 Observable gets a stream that never emits, so the
        // presenter's subscriptions stay open but silent.
        Observable::class.java -> Observable.never<Any>()
        // A proxy that returns null for a primitive boolean return type throws
        // NullPointerException, so boolean flags answer false.
        java.lang.Boolean.TYPE -> false
        else -> null
    }
} as T

/**
 * Robolectric runs with a plain Application, so the resource provider has a real context without
 * the app's own startup.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ExpandedPlaybarPresenterTest {

    @After
    fun tearDown() {
        // Stopping Koin lets the next test start a new container.
        stopKoin()
    }

    @Test
    fun `a playing podcast shows its episode, status and share button, and no HD button`() {
        val episode = PodcastModel("e1", "s1", "Jo Smith", "Episode One", "The Show", "05 March 2018",
                "Mon 5 Mar", "", "https://media.example/e1.mp3", universalLink = "https://link.example/e1")
        // The podcast episode is wrapped so it can be passed wherever a stream identifier is
        // expected, both to the stream status and to the presenter.
        val stream: StreamIdentifier<*> = GenericStreamIdentifier(PodcastStreamModel(episode))
        // This status is both emitted and reported as current, so the presenter sees the podcast
        // as playing however it reads it.
        val playing = StreamStatus(stream, StreamStatus.State.PLAYING)
        // The second module supplies every collaborator that playbarModule needs to build the
        // presenter.
        val koin = startKoin {
            modules(playbarModule, module {
                // Delegating to an idle proxy means only the overridden members give answers;
                // every other member gets the idle defaults.
                single<IStreamObservable> { object : IStreamObservable by idle<IStreamObservable>() {
                    override fun onStreamStatusChanged() = Observable.just(playing)
                    override val streamStatus = playing
                } }
                // Connectivity is reported as present from the start, so the state is not reduced
                // as offline.
                single<IConnectivityObservable> { object : IConnectivityObservable by idle<IConnectivityObservable>() {
                    override fun internetConnectivityWithStartObservable() = Observable.just(true)
                } }
                // Turning only the share flag on lets the test tie shouldShowShareContent to this
                // flag.
                single<IFeaturesConfigModel> { object : IFeaturesConfigModel by idle<IFeaturesConfigModel>() {
                    override val isShareButtonEnabled = true
                } }
                // A real provider bound to the test application, so string lookups return actual
                // resource text.
                single<IResourceProvider> { ResourceProvider().apply { context = RuntimeEnvironment.getApplication() } }
                // Trampoline runs each task at once on the current thread, so subscribeOn and
                // observeOn do not delay the renders.
                single<SchedulersProvider> { object : SchedulersProvider {
                    override val main = Schedulers.trampoline()
                    override val background = Schedulers.trampoline()
                } }
                // UserPreferences is built on idle storage, so its reads fall back to the proxy
                // defaults.
                single { UserPreferences(idle(), idle(), Gson()) }
                single<IStreamMultiplexer> { idle() }
                single<IStreamProgressObservable> { idle() }
                single<SleepNotificationBuilder> { idle() }
                single<ISignInUserModel> { idle() }
                single<IBrandPreferences> { idle() }
                single<AnalyticsLogger> { idle() }
                single<IMessageBus> { idle() }
            })
        }.koin
        val states = mutableListOf<ExpandedPlaybarState>()
        // The presenter receives a brand supplier that returns null and a supplier for the podcast
        // stream.
        val presenter = koin.get<ExpandedPlaybarPresenter> { parametersOf({ null as Brand? }, { stream }) }

        // The view never sends intents, so every state it gets comes from the collaborators' first
        // emissions.
        presenter.onAttach(object : MviView<ExpandedPlaybarIntent, ExpandedPlaybarState> {
            override val intentObservable = Observable.never<ExpandedPlaybarIntent>()
            override fun render(state: ExpandedPlaybarState) { states += state }
        })

        // Only the last render is checked, because earlier renders may show partial states.
        val shown = states.last()
        assertEquals("Episode One", shown.playbarMetadata.title)
        assertEquals("Podcast", shown.playbarMetadata.header)
        assertEquals(StreamStatus.State.PLAYING, shown.playingState)
        assertEquals("Playing", shown.labelStatus)
        // Share follows the flag for podcasts; casting and HD follow the podcast's controls, which offer neither.
        assertTrue(shown.shouldShowShareContent)
        assertFalse(shown.shouldAllowCasting)
        assertEquals(HDButtonState.GONE, shown.hdButtonState)
    }
}
