/*
 * Shows catch-up brands as a three-column grid in an MVI loop. User intents go out through one
 * PublishSubject, exposed as intentObservable. The presenter is attached by PresenterBehavior in
 * onAttach and sends states back, which render applies. The adapter and the pull-to-refresh
 * handler feed that same subject, so every intent reaches the presenter through one stream. Each
 * state drives the full-screen spinner, the swipe indicator, the grid contents and the error
 * screen, and all error calls are passed to a FullscreenErrorViewDelegate.
 */
package com.global.catchup.views.brands

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.catchup.R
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
import com.global.guacamole.mvi.MviView
import com.global.guacamole.types.Logger
import com.global.guacamole.types.NetworkException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CatchUpBrandsFragment : BehaviorFragment(),
    MviView<CatchUpBrandsIntent, CatchUpBrandsState>, IErrorViewDelegate {

    companion object {
        private val LOG = Logger.FACTORY.create(CatchUpBrandsFragment::class.java)
        fun create() = CatchUpBrandsFragment()
    }

    private val errorViewDelegate = FullscreenErrorViewDelegate()
    private val presenter: CatchUpBrandsPresenter by inject()
    private val refreshHandler: RefreshHandlable by inject()
    private val refreshBehavior: RefreshBehavior = get { parametersOf(R.id.swipe_refresh) }
    /**
     * This is lazy because intentSubject is declared further down. An eager initializer here would
     * read that delegate before it has been set.
     */
    private val adapter by lazy { BrandListAdapter(intentSubject) }

    override val intentObservable: Observable<CatchUpBrandsIntent>
        get() = intentSubject
    /**
     * The same subject is the presenter's intent source and the sink for row and refresh intents.
     * Because it is a PublishSubject, anything emitted before a subscriber exists is dropped.
     */
    private val intentSubject by lazy { PublishSubject.create<CatchUpBrandsIntent>() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBehavior(PresenterBehavior(this, presenter))
        // The error view is looked up in the host activity rather than in this fragment's layout,
        // and only when the lambda is invoked.
        initErrorView({ activity?.findViewById(R.id.error_screen) })
        addBehavior(ToolbarFragmentBehavior(R.id.toolbar, getString(R.string.title)))
        addBehavior(LibraryFragmentBehavior(R.id.my_library))
        addBehavior(SettingsFragmentBehavior(R.id.settings))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_catchup_brands, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBehavior.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.brands_list)!!.apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@CatchUpBrandsFragment.adapter
        }
        initialisePullToRefresh()
    }

    private fun initialisePullToRefresh() {
        // The refresh handler is given this fragment, the subject, and the PullToRefreshIntent to
        // send into it.
        refreshHandler.forwardRefreshes(this, intentSubject, CatchUpBrandsIntent.PullToRefreshIntent)
    }

    private fun setLoading(isLoading: Boolean) {
        requireView().findViewById<View>(R.id.loading_view)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Every call applies the whole state: the list is always replaced and both loading indicators
     * are set. So a state with isLoading false and isRefreshing true shows only the swipe spinner.
     */
    override fun render(state: CatchUpBrandsState) {
        LOG.d("mviFragment - render = $state")
        setLoading(state.isLoading)
        adapter.setItems(state.schedule)
        refreshHandler.setLoading(state.isRefreshing)
        // CONNECTIVITY shows the network error and DATA shows the data error. UNKNOWN and any
        // other value hide the error screen, which leaves the grid visible.
        when (state.errorType) {
            NetworkException.Kind.CONNECTIVITY -> showNetworkError()
            NetworkException.Kind.DATA -> showDataError()
            NetworkException.Kind.UNKNOWN -> hideError()
            else -> hideError()
        }
    }

    override fun hideError() {
        errorViewDelegate.hideError()
    }

    override fun initErrorView(viewProvider: () -> AbstractErrorView?, doOnError: () -> Unit) {
        errorViewDelegate.initErrorView(viewProvider, doOnError)
    }

    override fun showDataError() {
        errorViewDelegate.showDataError()
    }

    override fun showError(titleRes: Int, descriptionRes: Int) {
        errorViewDelegate.showError(titleRes, descriptionRes)
    }

    override fun showNetworkError() {
        errorViewDelegate.showNetworkError()
    }
}
