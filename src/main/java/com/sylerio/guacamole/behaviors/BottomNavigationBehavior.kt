/*
 * Keeps an activity's bottom navigation bar and a shared subject of section links in step, in both
 * directions. On a fresh create it picks a starting section from the launching intent's extra,
 * falling back to HOME or BRANDHUB depending on the home screen flag, and publishes it once on the
 * first resume. Taps on the bar are mapped from menu ids to sections and pushed into the subject.
 * Between start and stop it listens to that subject to check the matching menu item, and to the
 * library unread count to show or remove a badge. Both listeners use the lateinit view set in
 * onContentViewAvailable.
 */
package com.sylerio.guacamole.behaviors

import android.os.Bundle
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.types.Logger
import com.global.navigation.BottomNavBadgesManager
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject
import org.koin.core.KoinComponent
import org.koin.core.inject

class BottomNavigationBehavior(
        private val navigationSubject: Subject<SectionLink>,
        private val getBottomNavigationView: () -> BottomNavigationView) : AbstractActivityBehavior(), KoinComponent {

    companion object {
        // Intent extra key carrying the section to open
        const val NAVIGATION_INTENT = "navigation_intent"
        private val LOG = Logger.FACTORY.create(BottomNavigationBehavior::class)
    }

    private val compositeDisposable = CompositeDisposable()
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Set only on a fresh create and cleared after its single publication in onResume, so later
     * resumes do not navigate again.
     */
    private var initialSection: SectionLink? = null
    private val schedulers: SchedulersProvider by inject()
    private val bottomNavBadgesManager: BottomNavBadgesManager by inject()
    private val featuresConfigModel: IFeaturesConfigModel by inject()

    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: Bundle?) {
        // When state is being restored, no initial section is chosen, so onResume publishes
        // nothing.
        if (savedInstanceState == null) {
            val defaultNavigation = if(featuresConfigModel.isHomeScreenEnabled)
                SectionLink(MainSection.HOME) else
                    SectionLink(MainSection.BRANDHUB)
            val extras = lifecycleable.compatActivity.intent.extras
            val serializable = extras?.getSerializable(NAVIGATION_INTENT)
            // An extra that is missing or is not a SectionLink falls back to the default, e.g.
            // HOME when the home screen flag is on.
            val sectionLink = if (serializable is SectionLink) serializable else null
            initialSection = sectionLink ?: defaultNavigation
        }
    }

    override fun onStart(lifecycleable: IBehaviorActivity) {
        // Both subscriptions share one container that onStop clears, so they run only while
        // started; distinctUntilChanged drops a link equal to the one just before it.
        compositeDisposable.addAll(navigationSubject.distinctUntilChanged()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe {
                    LOG.d("navigation intent received $it")
                    // toIdRes turns the section back into its menu id, the reverse of
                    // mapIdResToMainSection.
                    val menuItem = bottomNavigationView.menu.findItem(toIdRes(it.section))
                    menuItem.isChecked = true
                }, bottomNavBadgesManager.getMyLibraryBadgeObservable().distinctUntilChanged()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .subscribe { unread ->
                    LOG.d("Updating MyLibrary badge: $unread")
                    updateMyLibraryBadge(unread)
                })
    }

    override fun onContentViewAvailable(activity: IBehaviorActivity) {
        initBottomNavigationView()
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        compositeDisposable.clear()
    }

    override fun onResume(lifecycleable: IBehaviorActivity) {
        // Publishing here rather than in onCreate means the subject subscriber added in onStart is
        // already listening.
        initialSection?.let {
            onNavigationIntentChanged(it)
            initialSection = null
        }
    }

    private fun initBottomNavigationView() {
        bottomNavigationView = getBottomNavigationView()

        // The menu is inflated only if a view with id bottom_bar is found, where findViewById also
        // matches the view itself.
        val bottomNavigationMenu = bottomNavigationView.findViewById<BottomNavigationView>(R.id.bottom_bar)

        bottomNavigationMenu?.let {

            if(featuresConfigModel.isHomeScreenEnabled) {
                it.inflateMenu(R.menu.main_activity_bottom_nav_menu_home)
            }
            else {
                it.inflateMenu(R.menu.main_activity_bottom_nav_menu)
            }
        }

        // Returning true marks the tapped item selected; the same section also goes through the
        // subject for every other listener.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            val section = mapIdResToMainSection(it.itemId)
            navigationSubject.onNext(SectionLink(section))
            true
        }
    }

    private fun onNavigationIntentChanged(sectionLink: SectionLink) {
        navigationSubject.onNext(sectionLink)
    }

    private fun mapIdResToMainSection(id: Int) =
            when (id) {
                R.id.stations -> MainSection.BRANDHUB
                R.id.catchup -> MainSection.CATCH_UP
                R.id.playlists -> MainSection.PLAYLISTS
                R.id.downloads -> MainSection.MY_LIBRARY
                R.id.podcasts -> MainSection.PODCASTS
                R.id.home -> MainSection.HOME
                else -> {
                    LOG.d("Section $id not found, defaulting to BrandHub")
                    MainSection.BRANDHUB
                }
            }

    private fun toIdRes(section: MainSection) =
            when (section) {
                MainSection.BRANDHUB -> R.id.stations
                MainSection.CATCH_UP -> R.id.catchup
                MainSection.PLAYLISTS -> R.id.playlists
                MainSection.MY_LIBRARY -> R.id.downloads
                MainSection.PODCASTS -> R.id.podcasts
                MainSection.HOME -> R.id.home
            }

    private fun updateMyLibraryBadge(unread: Int) {
        // Zero or a negative count removes the badge; a positive count such as 3 creates or reuses
        // the downloads badge and shows 3.
        if (unread > 0) {
            val badge = bottomNavigationView.getOrCreateBadge(R.id.downloads)
            badge.number = unread
            badge.verticalOffset = 10
        } else {
            bottomNavigationView.removeBadge(R.id.downloads)
        }
    }


}
