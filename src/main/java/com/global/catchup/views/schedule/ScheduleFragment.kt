/*
 * Shows a brand-themed, scrollable list of schedule dates as an MVI view. Intents from the list
 * adapter and from pull-to-refresh go into one subject. The injected presenter turns them into
 * states, and render maps each state onto the loading view, the refresh spinner, the error screen
 * or the list. Brand, station and origin come from the arguments set by create, and reading them
 * throws if those arguments are absent. Error display is handed to a fullscreen delegate bound in
 * onAttach.
 */
package com.global.catchup.views.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.core.behavioral.behaviors.LibraryFragmentBehavior
import com.global.core.behavioral.behaviors.SettingsFragmentBehavior
import com.global.core.behavioral.behaviors.ToolbarFragmentBehavior
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.core.view.refresh.RefreshBehavior
import com.global.core.view.refresh.RefreshHandlable
import com.global.core.view.refresh.forwardRefreshes
import com.global.error.AbstractErrorView
import com.global.error.FullscreenErrorViewDelegate
import com.global.error.IErrorViewDelegate
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviView
import com.global.guacamole.types.Logger
import com.global.guacamole.types.NetworkException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ScheduleFragment : BehaviorFragment(), MviView<ScheduleIntent, ScheduleState>,
    IErrorViewDelegate {

    companion object {
        private val LOG = Logger.FACTORY.create(ScheduleFragment::class.java)
        /**
         * Rows kept above the default date on the first scroll: a default date at position 10
         * scrolls the list to position 7.
         */
        private const val AUTO_SCROLL_TO_TODAY_POSITION_OFFSET = 3
        const val BRAND_STATION_ID_EXTRA_KEY = "station_id"
        const val BRAND_EXTRA_KEY = "brand"
        const val ORIGIN_KEY = "origin_screen"

        /**
         * Stores the three values under the keys that the lazy argument properties read back.
         */
        fun create(brand: Brand, stationId: Int, origin: String): Fragment {
            val fragment = ScheduleFragment()

            val args = Bundle()
            args.putSerializable(BRAND_EXTRA_KEY, brand)
            args.putInt(BRAND_STATION_ID_EXTRA_KEY, stationId)
            args.putString(ORIGIN_KEY, origin)

            fragment.arguments = args

            return fragment
        }
    }

    private val errorDelegate = FullscreenErrorViewDelegate()
    /**
     * Assigned only when render receives a Data state; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDefaultDate: Date
    /**
     * These are lambdas rather than values, so the presenter reads the arguments only when it
     * invokes them.
     */
    private val brandProvider : () -> Brand = { brand }
    private val stationIdProvider : () -> Int = { stationId }
    private val originProvider : () -> String = { origin }

    /**
     * The adapter gets the intent subject itself, so anything it emits reaches the presenter
     * through intentObservable.
     */
    private val adapter: ScheduleAdapter by lazy {
        ScheduleAdapter(intentSubject)
    }
    override val intentObservable: Observable<ScheduleIntent>
        get() = intentSubject

    private val intentSubject: PublishSubject<ScheduleIntent> by lazy {
        PublishSubject.create<ScheduleIntent>()
    }
    private val stationId: Int by lazy {
        // Throws only when there are no arguments at all; a missing key gives 0 rather than an
        // error.
        if (arguments == null) throw IllegalArgumentException("BRAND_STATION_ID_EXTRA_KEY not found in ScheduleFragment arguments")
        arguments!!.getInt(BRAND_STATION_ID_EXTRA_KEY, 0)
    }
    private val brand: Brand by lazy {
        if (arguments == null) throw IllegalArgumentException("BRAND_EXTRA_KEY not found in ScheduleFragment arguments")
        // Throws both when arguments are absent and when the brand entry is missing.
        arguments!!.getSerializable(BRAND_EXTRA_KEY) as Brand? ?: throw IllegalArgumentException("BRAND_EXTRA_KEY not found in ScheduleFragment arguments")
    }

    private val origin: String by lazy {
        arguments?.getString(ORIGIN_KEY) ?: throw IllegalArgumentException("ORIGIN_KEY not found in ScheduleFragment arguments")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first access to presenter resolves it from Koin, passing the three providers.
        addBehavior(PresenterBehavior(this, presenter))

        // The error view is looked up in the activity's layout, not this fragment's, and only when
        // the delegate calls the provider.
        initErrorView({ this.activity?.findViewById(R.id.error_screen) })

        addBehavior(
            ToolbarFragmentBehavior(
                R.id.toolbar,
                getString(R.string.title)
            )
        )

        addBehavior(LibraryFragmentBehavior(R.id.my_library))

        addBehavior(SettingsFragmentBehavior(R.id.settings))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The themed inflater applies the brand's theme to this layout only.
        val theme = BrandThemeResolver.getTheme(brand)
        val themedInflater =
            ContextUtils.createThemedLayoutInflater(inflater.context, inflater, theme)

        return themedInflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refreshBehavior was resolved when the fragment was constructed, because get runs in its
        // initializer.
        refreshBehavior.onViewCreated(view, savedInstanceState)

        // The !! throws if the inflated layout has no schedule_days list.
        val listView = requireView().findViewById<RecyclerView>(R.id.schedule_days)!!

        listView.adapter = adapter

        initialisePullToRefresh()
    }

    private fun initialisePullToRefresh() {
        // Each pull gesture is sent as PullToRefreshIntent on the same subject the adapter uses.
        refreshHandler.forwardRefreshes(this, intentSubject, ScheduleIntent.PullToRefreshIntent)
    }

    private fun setLoading(loading: Boolean) {
        val loadingView = requireView().findViewById<View>(R.id.loading_view)
        loadingView?.visibility = (if (loading) View.VISIBLE else View.GONE)
    }

    override fun render(state: ScheduleState) {
        LOG.d("mviFragment - render = $state")
        // Loading state
        val isLoading = state is ScheduleState.Loading
        setLoading(isLoading)
        // Loading shows the full-screen view, while Refreshing shows only the swipe spinner; every
        // other state hides both.
        refreshHandler.setLoading(state is ScheduleState.Refreshing)

        // Error state
        val isError = state is ScheduleState.Error
        if (!isError) {
            hideError()
        }
        if (state is ScheduleState.Data) {
            this.mDefaultDate = state.defaultDate
            // The list scrolls only when the adapter was empty before setItems, so later Data
            // states keep the user's position.
            val isFirstTimeSetup = adapter.itemCount == 0
            adapter.setItems(state.dates)
            if (isFirstTimeSetup)
                requireView().findViewById<RecyclerView>(R.id.schedule_days)!!.scrollToPosition(
                    adapter.findPositionOf(mDefaultDate) - AUTO_SCROLL_TO_TODAY_POSITION_OFFSET
                )
        } else if (isError) {
            // Any kind other than connectivity or data hides the error instead of showing one.
            when ((state as ScheduleState.Error).kind) {
                NetworkException.Kind.CONNECTIVITY -> showNetworkError()
                NetworkException.Kind.DATA -> showDataError()
                else -> hideError()
            }
        }
    }

    override fun hideError() {
        errorDelegate.hideError()
    }

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) {
        errorDelegate.initErrorView(viewProvider, doOnError)
    }

    override fun showDataError() {
        errorDelegate.showDataError()
    }

    override fun showError(titleRes: Int, descriptionRes: Int) {
        errorDelegate.showError(titleRes, descriptionRes)
    }

    override fun showNetworkError() {
        errorDelegate.showNetworkError()
    }

    /**
     * Resolved lazily on first access, with the providers passed as Koin parameters.
     */
    private val presenter: SchedulePresenter by inject { parametersOf(
        brandProvider, stationIdProvider, originProvider
    ) }

    private val refreshHandler: RefreshHandlable by inject()
    /**
     * Resolved eagerly at construction, with the swipe_refresh view id as its parameter.
     */
    private val refreshBehavior: RefreshBehavior = get {
        parametersOf(R.id.swipe_refresh)
    }
}
