/*
 * Shows one brand's hub page as an MVI view. Lifecycle and click events go out as intents through
 * a subject, and rendered states are passed to an adapter that feeds a child page fragment. The
 * brand and service id come from the arguments set by create, and the brand also picks the theme
 * used to inflate the layout.
 */
package com.global.brandhub.hubitem

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.global.brandhub.R
import com.global.brandhub.state.BrandHubItemIntent
import com.global.brandhub.state.BrandHubItemState
import com.global.configuration.style.BrandThemeResolver
import com.global.core.ContextUtils
import com.global.core.behavioral.fragment.BehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.brand.Brand
import com.global.guacamole.mvi.MviView
import com.global.guacamole.types.Logger
import com.global.layout.views.page.PageFragment
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class BrandFragment : BehaviorFragment(),
    MviView<BrandHubItemIntent, BrandHubItemState>,
    PlayListener {

    /**
     * A PublishSubject keeps no history, so any intent sent before the presenter subscribes is
     * dropped.
     */
    private val intentSubject: PublishSubject<BrandHubItemIntent> by lazy {
        PublishSubject.create<BrandHubItemIntent>()
    }

    override val intentObservable: Observable<BrandHubItemIntent> get() = intentSubject

    private val presenter: BrandHubItemPresenter by inject {
        // The lambda is passed rather than the brand itself, so the brand is read only when the
        // lambda is called.
        parametersOf(getBrand)
    }

    private val brand by lazy { arguments?.getSerializable(BRAND_ARGUMENT_KEY) as Brand? ?: throw IllegalArgumentException("BRAND_ARGUMENT_KEY not found in BrandFragment arguments") }
    /**
     * getInt returns 0 for an absent key, so only a missing arguments bundle reaches the throw.
     */
    private val serviceId by lazy { arguments?.getInt(SERVICE_ID_KEY) ?: throw IllegalArgumentException("SERVICE_ID_KEY not found in BrandFragment arguments") }

    private val brandAdapter by lazy { BrandHubItemAdapter(this, getBrand()) }

    /**
     * This is declared after the delegates that use it, which works because inject and lazy run
     * their blocks only on first access.
     */
    private val getBrand: () -> Brand = { brand }

    companion object {
        /**
         * Sets both arguments that brand and serviceId read, so fragments built this way satisfy
         * their lookups.
         */
        fun create(brand: Brand, serviceId: Int) = BrandFragment().apply {
            arguments = Bundle().apply {
                putSerializable(BRAND_ARGUMENT_KEY, brand)
                putInt(SERVICE_ID_KEY, serviceId)
            }
        }
        private val LOG = Logger.create(BrandFragment::class.java)

        const val TOUCH_DELEGATE_PX_DELTA = 300

        const val SERVICE_ID_KEY = "serviceId"
        const val BRAND_ARGUMENT_KEY = "brand"
        const val PAGE_FRAGMENT_TAG = "page_fragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading presenter here triggers the Koin lookup, so the arguments must already be
        // present by attach time.
        addBehavior(PresenterBehavior(this, presenter))
    }

    /**
     * The brand's theme is applied to the inflater, so the layout's attributes resolve against
     * that brand's styling.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ContextUtils.createThemedLayoutInflater(inflater.context, inflater, BrandThemeResolver.getTheme(brand)).inflate(R.layout.fragment_brand, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<ConstraintLayout>(R.id.brand_item_root)!!
        root.contentDescription = brand.name
        val pageFragment = childFragmentManager.findFragmentByTag(PAGE_FRAGMENT_TAG)
        // The child page fragment survives a view teardown in the child manager. On view
        // recreation it is reused and given the new adapter, and otherwise a fresh one is added
        // under the tag.
        if (pageFragment != null) {
            (pageFragment as? PageFragment)?.setAdapter(brandAdapter)
            childFragmentManager.beginTransaction().attach(pageFragment)
        } else {
            childFragmentManager
                .beginTransaction()
                .add(R.id.layouts_content_brand,
                    PageFragment.createBrandHubSection(
                        SectionLink(MainSection.BRANDHUB),
                        BrandThemeResolver.getTheme(brand),
                        brandAdapter,
                        Bundle().apply {
                            // The page fragment receives the service id under the key "brand".
                            putInt("brand", serviceId)
                        }
                    ),
                    PAGE_FRAGMENT_TAG
                ).commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val pageFragment = childFragmentManager.findFragmentByTag(PAGE_FRAGMENT_TAG)
        pageFragment?.let {
            childFragmentManager.beginTransaction().detach(pageFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter sees resume and pause through intentObservable. Pause is sent before
        // super.onPause.
        intentSubject.onNext(BrandHubItemIntent.BrandResumedIntent)
    }

    override fun onPause() {
        intentSubject.onNext(BrandHubItemIntent.BrandPausedIntent)
        super.onPause()
    }

    override fun render(state: BrandHubItemState) {
        LOG.d("mviFragment - render = $state")
        // Every state from the presenter replaces the adapter's item data.
        brandAdapter.updateBrandHubItem(state)
    }

    override fun onPlayRadioClicked() {
        intentSubject.onNext(BrandHubItemIntent.PlayRadioClicked(brand))
    }

    override fun onPlayVideoClicked(videoUrl: String?, title: String, thumbnail: String?) {
        // Null URL and thumbnail become empty strings, so the intent always carries non-null
        // values.
        intentSubject.onNext(BrandHubItemIntent.PlayVideoClicked(videoUrl.orEmpty(), title, thumbnail.orEmpty(), brand))
    }
}
