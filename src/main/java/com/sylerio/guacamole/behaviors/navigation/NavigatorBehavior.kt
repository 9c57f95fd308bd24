/*
 * Routes each navigation request for a link to the right destination: a browser tab, another app,
 * the phone dialer or SMS app, a new activity, or a fragment. `navigate` checks link types in a
 * fixed order. Links that no branch claims and that have no activity intent go through
 * `showFragment`, which builds a fragment with `LinkFragmentFactory` and passes it to
 * `FragmentTransactions`. The `activity` reference is shared with `FragmentTransactions` and kept
 * current by the lifecycle callbacks at the bottom. Back presses are offered first to the my-radio
 * fragment, then to the main fragment, and only then to the default behavior.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.global.catchup.ScheduleLinkTransformer
import com.global.catchup.ShowEpisodeLinkTransformer
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.Logger
import com.global.guacamole.ui.OnBackListener
import com.global.navigation.links.ChromeTabLink
import com.global.navigation.links.ExternalAppLink
import com.global.navigation.links.ExternalLink
import com.global.navigation.links.PhoneLink
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.ShowEpisodeLink
import com.global.navigation.links.TextLink
import com.global.webviews.ChromeTab
import com.sylerio.guacamole.main.views.MainFragmentFactory
import com.sylerio.guacamole.utils.TelephonyIntentDispatcher
import java.util.concurrent.atomic.AtomicReference
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.inject

/**
 * Responsible for navigating to and from views
 */
class NavigatorBehavior : AbstractActivityBehavior(),
    INavigator,
    KoinComponent {

    companion object {
        /**
         * These tags are only used to look up fragments in `onBackPressed`, so a fragment is found
         * only if it was added under the same tag.
         */
        private const val MAIN_FRAGMENT_TAG = "main_activity_fragment"
        private const val MY_RADIO_FRAGMENT_TAG = "my_radio_fragment"

        private val LOG = Logger.FACTORY.create(NavigatorBehavior::class)
    }

    /**
     * Current activity that is started
     */
    var activity = AtomicReference<FragmentActivity?>(null)

    /**
     * Tracks fragment and activity transactions so that they can be executed (or
     * queued for execution) at the appropriate time
     */
    private val navTransactions = FragmentTransactions(this.activity)

    /**
     * Used to get fragment objects associated with a given link
     */
    private val mainFragmentFactory by inject<MainFragmentFactory>()

    /**
     * This initializer reads the lazily injected `mainFragmentFactory`, so that dependency is
     * resolved when the behavior is constructed rather than on first navigation.
     */
    private val childFragmentFactory = LinkFragmentFactory(mainFragmentFactory)

    /**
     * Used to get activity intents associated with a given link
     */
    private val intentFactory = ActivityIntentFactory(get())

    private val telephonyIntentDispatcher by inject<TelephonyIntentDispatcher>()

    private val scheduleLinkTransformer by inject<ScheduleLinkTransformer>()
    private val showEpisodeLinkTransformer by inject<ShowEpisodeLinkTransformer>()

    /**
     * Navigate
     */
    override fun <T: Link> navigate(link: T, tag: String?) {

        LOG.d("***** navigate $link")

        // An intent is built for every link, but it is only used if none of the type checks below
        // match. A phone or schedule link therefore never launches an activity, even if the
        // factory returns an intent for it.
        val activityWrapper = intentFactory.createIntent(link)

        when {

            // Chrome tab link -> open in chrome tab

            link is ChromeTabLink -> {
                ChromeTab.open(activity.get(), link.href)
            }

            // External link -> open in chrome tab

            link is ExternalLink -> {
                ChromeTab.open(activity.get(), link.href)
            }

            // External app link -> Open in the app

            link is ExternalAppLink -> {
                openApp(link.href)
            }

            // Phone link -> Open phone dialer

            link is PhoneLink -> {
                telephonyIntentDispatcher.openDialer(link.href)
            }

            // Text-message link -> Open SMS app

            link is TextLink -> {
                telephonyIntentDispatcher.sendTextMessage(link.href)
            }

            // Schedule link

            link is ScheduleLink -> {

                // The original link is not shown. Only the transformer's result goes to
                // `showFragment`, which throws if the factory has no fragment for that result.
                val scheduleDayLink = scheduleLinkTransformer.convertLink(link)
                showFragment(scheduleDayLink, tag)
            }

            // ShowEpisodeLink

            link is ShowEpisodeLink -> {

                navigateToEpisodeView(link, tag)

            }

            // Launch as an activity

            activityWrapper != null -> {
                navTransactions.showActivity(activityWrapper)
            }

            // Fall thru to fragment

            else -> {
                showFragment(link, tag)
            }
        }
    }


    private fun navigateToEpisodeView(link: ShowEpisodeLink, tag: String?) {
        // A link that already has an origin is shown at once. An empty origin triggers an
        // asynchronous lookup first.
        if(link.origin.isNotEmpty()) {

            showFragment(link, tag)

        } else {

            showEpisodeLinkTransformer.convertLink(link)
                .doOnError {
                    // On failure, `doOnError` still shows the unconverted link, and the error
                    // consumer below only logs, so a failed lookup still navigates. The
                    // subscription is not stored, so it cannot be cancelled.
                    showFragment(link, tag)
                }.subscribe({ confirmedShowEpisodeLink ->
                    showFragment(confirmedShowEpisodeLink, tag)
                }, { error ->
                    LOG.d("Unable to convert episode link: $error")
                })

        }
    }


    /**
     * The `else` branch of `navigate` makes this the last resort. A link type that
     * `LinkFragmentFactory` does not map ends in an `IllegalStateException` rather than being
     * ignored.
     */
    private fun <T: Link> showFragment(link: T, tag: String?) {

        // Create the fragment
        val wrapper = childFragmentFactory.createFragmentFor(link)

        //
        // Show the fragment or throw an exception if we couldn't get a fragment
        //

        if (wrapper != null) {
            navTransactions.showFragment(wrapper, tag)
        }
        else {
            throw IllegalStateException(
                "Unable to navigate with object of type ${link::class.simpleName}")
        }
    }

    /**
     * Close the current activity
     */
    override fun closeActivity() {
        activity.get()?.finish()
    }


    override fun onBackPressed(activity: IBehaviorActivity): Boolean {

        val myRadioFragment = getMyRadioFragment()
        val currentFragment = getCurrentContextFragment()

        // Because `||` short-circuits, the main fragment is asked only if the my-radio fragment is
        // absent or declines the press.
        return if (backPressHandledByFragment(myRadioFragment) ||
            backPressHandledByFragment(currentFragment)) {
            true
        } else {
            super.onBackPressed(activity)
        }
    }


    private fun openApp(appToAppUrl: String) {

        // With no started activity, the request is dropped silently.
        val activity = activity.get() ?: return

        Intent(Intent.ACTION_VIEW, Uri.parse(appToAppUrl)).let {
            try {
                activity.startActivity(it.apply {
                    // `FLAG_ACTIVITY_NEW_TASK` makes the target app open in its own task instead
                    // of on top of this activity's back stack.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            } catch (e: ActivityNotFoundException) {
                LOG.d("No app found to open $appToAppUrl")
            }
        }
    }

    /**
     * Check if the given fragment has handled the back press
     */
    private fun backPressHandledByFragment(topFragment: Fragment?): Boolean {
        // A fragment that does not implement `OnBackListener` never consumes the press.
        return (topFragment is OnBackListener) && topFragment.onBackPressed()
    }

    private fun getCurrentContextFragment(): Fragment? {
        return activity.get()?.supportFragmentManager?.findFragmentByTag(MAIN_FRAGMENT_TAG)
    }

    private fun getMyRadioFragment(): Fragment? {
        return activity.get()?.supportFragmentManager?.findFragmentByTag(MY_RADIO_FRAGMENT_TAG)
    }

    //
    // Lifecycle
    //

    override fun onStart(lifecycleable: IBehaviorActivity) {
        // Both `onStart` and `onResume` set the reference, so it is restored even when only one of
        // them runs after a pause.
        activity.set(lifecycleable.compatActivity)
    }

    override fun onResume(lifecycleable: IBehaviorActivity) {
        activity.set(lifecycleable.compatActivity)
    }

    override fun onPause(lifecycleable: IBehaviorActivity) {
        // `compareAndSet` clears the reference only if it still points at this activity. For
        // example, if activity B resumes before activity A pauses, A's pause leaves B in place.
        activity.compareAndSet(lifecycleable.compatActivity, null)
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        // This uses the same compare-and-clear as `onPause`, so stopping an activity that has
        // already been replaced has no effect.
        activity.compareAndSet(lifecycleable.compatActivity, null)
    }

}
