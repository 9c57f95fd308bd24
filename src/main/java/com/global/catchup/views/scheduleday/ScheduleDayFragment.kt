/*
 * Shows one day of a station's schedule as a list, built with an MVI pattern. The presenter is
 * resolved on first use inside onAttach and given provider lambdas that read the brand, station,
 * date and origin from the fragment arguments set by create. User actions, including
 * pull-to-refresh, go through a single PublishSubject exposed as intentObservable. Each
 * ScheduleDayState that comes back is applied in render, which updates the loading indicators, the
 * error screen, the background colour and the adapter contents.
 */
package com.global.catchup.views.scheduleday

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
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
import com.global.guacamole.utils.DateUtils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.Date

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ScheduleDayFragment : BehaviorFragment(), MviView<ScheduleDayIntent, ScheduleDayState>,
        IErrorViewDelegate by FullscreenErrorViewDelegate() {

    /**
     * Both the presenter and the arguments it reads are lazy, so the arguments are first read when
     * PresenterBehavior is added in onAttach, and not at construction.
     */
    private val presenter: ScheduleDayPresenter by inject { parametersOf(brandProvider, stationIdProvider, dateProvider, originProvider) }

    private val refreshHandler: RefreshHandlable by inject()

    /**
     * Unlike the injected fields, this is resolved with get while the fragment object is being
     * constructed, and is bound to the swipe_refresh view id.
     */
    private val refreshBehavior: RefreshBehavior = get { parametersOf(R.id.swipe_refresh) }

    /**
     * The adapter shares the subject behind intentObservable, so anything it publishes joins the
     * same intent stream the presenter observes.
     */
    private val adapter: ScheduleDayAdapter by lazy {
        ScheduleDayAdapter(intentSubject)
    }

    /**
     * Each of these lazy argument reads throws IllegalArgumentException on first access if the
     * Bundle or the key is missing, so create must be used to build this fragment.
     */
    private val brand by lazy { arguments?.getSerializable("brand") as Brand? ?: throw IllegalArgumentException("BRAND_EXTRA_KEY not found in ScheduleDayFragment arguments") }

    private val stationId by lazy { arguments?.getSerializable("station_id") as Int? ?: throw IllegalArgumentException("BRAND_STATION_ID_EXTRA_KEY not found in ScheduleDayFragment arguments") }

    private val date by lazy { arguments?.getSerializable(DATE_KEY) as Date? ?: throw IllegalArgumentException("DATE_KEY not found in ScheduleDayFragment arguments") }

    private val origin by lazy { arguments?.getString("origin_screen") ?: throw IllegalArgumentException("ORIGIN_KEY not found in ScheduleDayFragment arguments") }

    /**
     * These lambdas let the presenter read the arguments when it needs them, rather than when it
     * is created.
     */
    private val brandProvider: () -> Brand = { brand }

    private val stationIdProvider: () -> Int = { stationId }

    private val dateProvider: () -> Date = { date }

    private val originProvider: () -> String = { origin }

    private val intentSubject: PublishSubject<ScheduleDayIntent> by lazy { PublishSubject.create<ScheduleDayIntent>() }
    override val intentObservable: Observable<ScheduleDayIntent>
        get() = intentSubject

    companion object {
        const val DATE_KEY = "date_key"
        private val LOG = Logger.FACTORY.create(ScheduleDayFragment::class.java)
        /**
         * The pattern gives the day of the month then the full weekday name, for example 5 Monday,
         * before the date helper formats it.
         */
        private const val DATE_FORMAT = "d EEEE"

        fun create(date: Date, brand: Brand, stationId: Int, origin: String): Fragment =
                ScheduleDayFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(DATE_KEY, date)
                        putSerializable("brand", brand)
                        putInt("station_id", stationId)
                        putString("origin_screen", origin)
                    }
                }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter behaviour is registered before the toolbar, library and settings
        // behaviours, and the error view is looked up in the host activity rather than in this
        // fragment's own layout.
        addBehavior(PresenterBehavior(this, presenter))
        initErrorView({ activity?.findViewById<AbstractErrorView>(R.id.error_screen) })
        addBehavior(ToolbarFragmentBehavior(toolbarId = R.id.toolbar, hasBackButton = true))
        addBehavior(LibraryFragmentBehavior(id = R.id.my_library))
        addBehavior(SettingsFragmentBehavior(clickItemId = R.id.settings))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with the brand's theme, so themed attributes in
        // fragment_schedule_day follow the brand.
        val theme = BrandThemeResolver.getTheme(brand)
        return ContextUtils
                .createThemedLayoutInflater(inflater.context, inflater, theme)
                .inflate(R.layout.fragment_schedule_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBehavior.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.schedule_shows)!!.let {
            // With the item animator removed, list changes made by each render are applied without
            // animation.
            it.itemAnimator = null
            it.adapter = adapter
        }

        initialisePullToRefresh()
    }

    override fun onStart() {
        super.onStart()
        // The title is set again on every start, from the same date argument.
        setActionBarTitle(DateUtils.formatDateWithDayOrdinalIndicator(date, DATE_FORMAT))
    }

    private fun initialisePullToRefresh() {
        // Pull-to-refresh gestures are turned into PullToRefreshIntent values on the intent
        // subject, alongside the adapter's intents.
        refreshHandler.forwardRefreshes(this, intentSubject, ScheduleDayIntent.PullToRefreshIntent)
    }

    private fun setLoading(isLoading: Boolean) {
        // This dereferences view with !!, so it must only be called while the fragment's view
        // exists.
        view!!.findViewById<View>(R.id.loading_view)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun render(state: ScheduleDayState) {
        LOG.d("mviFragment - render = $state")
        setLoading(state.loading)
        refreshHandler.setLoading(state.refreshing)

        // A CONNECTIVITY error shows the network error and a DATA error shows the data error. Any
        // other value, including null, hides the error screen.
        when (state.error) {
            NetworkException.Kind.CONNECTIVITY -> showNetworkError()
            NetworkException.Kind.DATA -> showDataError()
            else -> hideError()
        }

        // The background colour is changed only when the state provides a colour resource and the
        // fragment still has a context; otherwise the previous colour stays.
        state.backgroudColorRes?.let { colorRes ->
            context?.let { context ->
                view!!.findViewById<RecyclerView>(R.id.schedule_shows)!!.setBackgroundColor(ContextCompat.getColor(context, colorRes))
            }
        }

        adapter.setItems(state.episodes)
        adapter.setOnAirNowState(state.onAirNowState)
    }

}
