/*
 * Drives ShowDetailPresenter end to end against a StubServer-backed PodcastsApi and an in-memory
 * Room database, and records what the presenter pushes into a fake view. Each load builds a fresh
 * presenter, attaches the view, drains the main looper and detaches. Every scheduler is a
 * trampoline, so all the work finishes inside that call. Collaborators the show load does not
 * reach are filled by reflective proxies that answer with inert defaults. The tests check the
 * order of loader and item calls, the list built from a served show, and the error item that
 * replaces chips and episodes when the show cannot be fetched.
 */
package com.global.podcasts.views.showdetail

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.global.core.ConnectivityManagerWrapper
import com.global.core.injection.SchedulersProvider
import com.global.db.GlobalPlayerDb
import com.global.error.rx2.ErrorHandler
import com.global.error.rx2.RetryHandler
import com.global.guacamole.data.bff.podcasts.PodcastsApi
import com.global.guacamole.playback.EpisodePositionProgress
import com.global.guacamole.storage.Preferences
import com.global.guacamole.types.NetworkException
import com.global.podcasts.api.PodcastsRepo
import com.google.gson.Gson
import com.sylerio.stubserver.StubServer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

// Collaborators the load does not reach: primitives answer false/0, streams never emit, interfaces nest.
private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
    when {
        m.returnType == Boolean::class.javaPrimitiveType -> false
        m.returnType == Int::class.javaPrimitiveType -> 0
        m.returnType == Observable::class.java -> Observable.never<Any>()
        // Interface results get their own proxy, so chained calls on a collaborator's sub-objects
        // also get defaults instead of null.
        m.returnType.isInterface -> unused(m.returnType)
        else -> null
    }
})

/**
 * Lets call sites write unused() and take the type from the parameter it fills.
 */
private inline fun <reified T> unused(): T = unused(T::class.java)

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ShowDetailPresenterTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = StubServer()
    private val api = Retrofit.Builder().baseUrl(server.start())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(PodcastsApi::class.java)
    // allowMainThreadQueries is needed because the trampoline schedulers run database work on the
    // test thread, which Robolectric treats as the main thread.
    private val db = Room.inMemoryDatabaseBuilder(app, GlobalPlayerDb::class.java).allowMainThreadQueries().build()

    private class FakeView : ShowDetailView {
        // Records setLoading and setItems calls in order, so a test can check that the loader is
        // switched off before the items arrive.
        val states = mutableListOf<String>()
        override var listItems: List<ShowAdapterItem> = listOf()
        override val imageTransitionName = ""
        // The header the view starts with; the error cases expect it to stay first, above the
        // error item.
        override val initialDetailList = listOf<ShowAdapterItem>(ShowHeaderItem(title = "", author = "", imageUrl = ""))
        override var initialTitle = ""
        override val chipsClicks: Observable<ChipItem> = PublishSubject.create()
        override val episodeDetailClicks: Observable<EpisodeInfo> = PublishSubject.create()
        override val episodeDownloadClicks: Observable<EpisodeDownload> = PublishSubject.create()
        override val downloadDialogClicks: PublishSubject<EpisodeDownload> = PublishSubject.create()
        override val deleteDialogClicks: PublishSubject<EpisodeId> = PublishSubject.create()
        override val detailProgressSubject: BehaviorSubject<List<EpisodePositionProgress>> = BehaviorSubject.create()
        override val playingSubject: BehaviorSubject<EpisodeId> = BehaviorSubject.create()
        // Already completed, so anything the presenter waits on the transition end for goes ahead
        // at once.
        override val transitionEndSubject: SingleSubject<Unit> = SingleSubject.create<Unit>().apply { onSuccess(Unit) }
        override val subscribeButtonClicks: Observable<String> = PublishSubject.create()
        override val episodePlayClicks: Observable<EpisodeItem> = PublishSubject.create()
        override fun setLoading(isLoading: Boolean) { states += "loading $isLoading" }
        // Keeps the latest list so the tests can read what was shown last.
        override fun setItems(items: List<ShowAdapterItem>) { listItems = items; states += "items" }
        override fun setTitle(title: String) = Unit
        override fun showDownloadOverMobileNetworkDialog(episodeDownload: EpisodeDownload) = Unit
        override fun showDeleteEpisodeDialog(episodeId: EpisodeId) = Unit
        override fun refreshItems() = Unit
        override fun showSnackbar() = Unit
        override fun setSubscribeButton(subscribeState: SubscriptionState) = Unit
        override fun hasAccessToPremiumFeatures() = false
        override fun showSignInGate(onAuthenticated: () -> Unit) = Unit
        override fun toast(msg: String) = Unit
    }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    // Attaches a fresh view, lets the load and the main thread run, then detaches
    private fun load(href: String): FakeView {
        val view = FakeView()
        val schedulers = object : SchedulersProvider {
            // Trampoline runs each task on the calling thread as soon as it is scheduled, so the
            // request, the database writes and the view updates all happen inside onAttach.
            override val main = Schedulers.trampoline()
            override val background = Schedulers.trampoline()
        }
        val repo = PodcastsRepo(api, db.podcastsDao())
        // Built by reflection from the app context and a Preferences; the same instance goes to
        // both the subscription interactor and the presenter.
        val connectivity = ReflectionHelpers.callConstructor(ConnectivityManagerWrapper::class.java,
            ClassParameter.from(Context::class.java, app),
            ClassParameter.from(Preferences::class.java, Preferences(unused(), Gson())))
        val presenter = ShowDetailPresenter(href, repo,
            PodcastSubscriptionInteractor(unused(), repo, unused(), unused(), connectivity, unused(), schedulers),
            schedulers, ErrorHandler(RetryHandler(unused())), unused(), unused(), unused(), unused(), unused(),
            connectivity, Preferences(unused(), Gson()), unused())
        presenter.onAttach(view)
        // Runs anything posted to the main looper during attach before the view is read.
        shadowOf(Looper.getMainLooper()).idle()
        presenter.onDetach(view)
        return view
    }

    @Test
    fun `a served show loads behind the loader into header, chips and episodes`() {
        val view = load("podcasts/p1")

        assertEquals(listOf("loading true", "loading false", "items"), view.states)
        // The list comes as a header, one chip row, then one item per episode in served order.
        val header = view.listItems.first() as ShowHeaderItem
        assertEquals("The Quiet Hour", header.title)
        assertEquals(listOf("Music"), (view.listItems[1] as ChipListItem).chipsList.map { it.title })
        assertEquals(listOf("p1e1", "p1e2"), view.listItems.drop(2).map { (it as EpisodeItem).id })
    }

    @Test
    fun `an unknown show is a data error and no server a connectivity error, under the header`() {
        val unknown = load("podcasts/none")
        // The header from initialDetailList stays in place, and the error item takes the place of
        // chips and episodes.
        assertEquals(listOf(unknown.initialDetailList.first(), ErrorItem(NetworkException.Kind.DATA)), unknown.listItems)

        // The api still points at the stopped server, so the next request cannot connect and is
        // reported as CONNECTIVITY.
        server.shutdown()
        val offline = load("podcasts/p1")
        assertEquals(listOf(offline.initialDetailList.first(), ErrorItem(NetworkException.Kind.CONNECTIVITY)), offline.listItems)
    }
}
