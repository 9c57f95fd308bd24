/*
 * Loads and shows a content page, and reports clicks and scrolls to analytics. On the first view
 * creation it gets a feature path for the section and brand. It fetches the page's blocks each
 * time the view needs a first load or a refresh, then turns them into indexed Block models with a
 * timestamp and hands them to the view. Link and item clicks go to the navigator, and item clicks
 * are also tracked by item type. onAttach separately reports carousel scrolls, debounced per
 * carousel position.
 */
package com.global.layout.views.page

import com.global.core.injection.SchedulersProvider
import com.global.core.view.LoadingView
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.corecontracts.error.rx2.IErrorHandler
import com.global.error.ErrorView
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.layout.ArticleNewsType
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.navigation.LinkType
import com.global.guacamole.mvp.IView
import com.global.guacamole.mvp.Presenter
import com.global.guacamole.navigation.INavigator
import com.global.layout.LayoutsAnalytics
import com.global.layout.api.PageInteractor
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.BlockViewType
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.block.mapToBlock
import com.global.layout.views.page.block.social.item.SocialItem
import com.global.layout.views.page.block.stack.item.StackItem
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.ViewItemPair
import com.global.navigation.MainSection
import com.global.navigation.subscribeWithNavigation
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

open class PagePresenter(
    private val section: MainSection,
    private val interactor: PageInteractor,
    private val schedulers: SchedulersProvider,
    private val analytics: LayoutsAnalytics,
    private val errorHandler: IErrorHandler,
    private val navigator: INavigator,
    private val globalConfigInteractor: GlobalConfigInteractor
) : Presenter<PagePresenter.View>() {
    /**
     * brandId may be null, and every caller in this presenter falls back to 0.
     */
    interface View : IView, LoadingView, ErrorView {
        val brandId: Int?

        fun setAdapter(adapter: BlocksAdapter)

        val scrollEvents: Observable<PageScrollEvent>

        val itemClick: Observable<ViewItemPair>

        val linkClick: Observable<Block>

        fun setItems(pageState: PageState)

        /**
         * Read before loading to decide whether to show the loading indicator, and set true after
         * the first state is delivered, so a view that already has items is refreshed without the
         * indicator.
         */
        var itemsLoaded: Boolean
    }

    /**
     * refreshedAt is wall-clock millis taken when the blocks are mapped, so two loads of identical
     * blocks still give unequal states.
     */
    data class PageState(
        val items: List<Block>,
        val refreshedAt: Long
    )

    /**
     * Set only after the non-HOME subscriptions are made, so a later onViewCreated returns at once
     * instead of subscribing twice; for HOME it stays false.
     */
    private var dataAttached = false

    private lateinit var pagePathObservable: Observable<String>

    fun onViewCreated(view: View) {
        if (dataAttached) return
        pagePathObservable = globalConfigInteractor.featurePathObservable(section, view.brandId)

        // HOME still gets its path assigned but no page load or click handling from this
        // presenter.
        if (section == MainSection.HOME) return

        // With the default refresh source both triggers emit on a fresh view, and switchMap keeps
        // only the later one, so the page is fetched once.
        val viewObservable = Observable.merge(
            Observable.just(Unit).filter { !view.itemsLoaded }.doOnNext { view.setLoading(true) },
            getRefreshableObservable(view)
        ).switchMap {
            // Every trigger or new path restarts the fetch, and switchMapSingle drops a request
            // still in flight when the path changes.
            pagePathObservable
                .switchMapSingle { pagePath ->
                    interactor.getPage(pagePath)
                        .subscribeOn(schedulers.background)
                        .observeOn(schedulers.main)
                        .doOnEvent { _, _ ->
                            view.setLoading(false)
                            // doOnEvent fires on success and on error, so both the loading
                            // indicator and any swipe indicator are cleared either way.
                            stopSwipeLoading()
                        }
                        .observeOn(schedulers.background)
                }
                .compose(
                    errorHandler.handleErrorsObservable<List<BlockDTO>>(
                        Consumer { view.showNetworkError() },
                        Consumer { view.showDataError() })
                )
        }
            .observeOn(schedulers.background)
            .map { blocks ->
                blocks.asSequence()
                    .withIndex()
                    .map { s -> s.value.mapToBlock(s.index, s.value.styles) }
                    .toList()
            }
            .map { PageState(it, System.currentTimeMillis()) }
            .observeOn(schedulers.main)
            .doOnSubscribe { view.hideError() }
            .doOnNext { view.hideError() }

        // Items are set before itemsLoaded is flipped, so the flag is true only once the view
        // holds data.
        viewObservable.subscribeUntilDetached {
            view.setItems(it)
            view.itemsLoaded = true
        }
        dataAttached = true

        // single subscriptions below

        // link click with navigation
        val clickObservable = view.linkClick
            .delay(300, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.main)
        // Link clicks reach the navigator 300 ms after the tap, on the main scheduler.
        clickObservable.subscribeWithNavigation(navigator).clearOnDetached()

        // item click with analytics
        val outClickObservable = view.itemClick
            .observeOn(schedulers.background)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(schedulers.main)
            .doOnNext { (item) ->
                when (item) {
                    is StackItem -> trackStackItemClick(item, view)
                    is SocialItem -> trackSocialItemClick(item, view)
                    is BlockItem -> analytics.carouselClick(
                        section = section,
                        id = item.id,
                        title = item.title,
                        indexInList = item.itemIndex.toString(),
                        carouselPosition = item.parentIndex.toString()
                    )
                    is Block -> if (item.viewType == BlockViewType.BANNER) {
                        // A missing brand id is tracked as 0, and the brand name is looked up for
                        // that same 0.
                        val brandId = view.brandId ?: 0

                        analytics.scheduleBannerDidSelect(
                            brandId = brandId,
                            brandName = Brand.getBrandById(brandId).title
                        )
                    }
                }
            }
        // throttleFirst lets through only the first click in each one-second window: taps at 0 s,
        // 0.4 s and 1.2 s pass at 0 s and 1.2 s.
        outClickObservable.subscribeWithNavigation(navigator).clearOnDetached()
    }

    private fun trackStackItemClick(
        item: StackItem,
        view: View
    ) {
        // A missing content type is reported as ARTICLE, and promo status comes from the item's
        // view type.
        analytics.stackItemDidSelect(
            itemId = item.id,
            itemTitle = item.title,
            stackPosition = item.parentIndex,
            stackItemContentType = item.contentType ?: ArticleNewsType.ARTICLE,
            brandId = view.brandId ?: 0,
            stackType = item.viewType,
            stackTitle = item.stackTitle,
            stackItemIndex = item.itemIndex,
            stackIsPromo = item.viewType == ItemViewType.STACK_PROMO,
            page = section
        )
    }

    private fun trackSocialItemClick(
        item: SocialItem,
        view: View
    ) {
        // TEXT and PHONE links have their own events, and every other link type is reported as a
        // follow with the item's social type.
        when (item.link.type) {
            LinkType.TEXT -> analytics.textButtonDidSelect(
                view.brandId ?: 0
            )
            LinkType.PHONE -> analytics.phoneButtonDidSelect(
                view.brandId ?: 0
            )
            else -> analytics.followButtonDidSelect(
                brandId = view.brandId ?: 0,
                socialType = item.socialType
            )
        }
    }

    override fun onAttach(view: View) {
        val scrollObservable = view.scrollEvents
            .publish {
                Observable.merge(
                    it.filter { it.itemIndex == 0 }.debounce(300, TimeUnit.MILLISECONDS),
                    it.filter { it.itemIndex != 0 }.groupBy { it.pagePosition }
                        .flatMap { something -> something.debounce(300, TimeUnit.MILLISECONDS) }
                )
            }
        scrollObservable.subscribeUntilDetached {
            analytics.carouselDidScroll(
                section = section,
                carouselPosition = it.pagePosition.toString(),
                carouselTitle = it.itemTitle,
                carouselType = it.itemType,
                itemIndex = it.itemIndex.toString()
            )
        }
    }

    // to override
    open fun getRefreshableObservable(view: View): ObservableSource<Unit> = Observable.just(Unit)

    /**
     * Called on the main scheduler after every page response or error.
     */
    open fun stopSwipeLoading() {
        // no-op by default
    }
}
