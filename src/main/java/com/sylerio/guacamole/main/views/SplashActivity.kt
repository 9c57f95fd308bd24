/*
 * Picks the first real screen after launch: a consent form, onboarding, a startup ad, a sign-in
 * gate or the main screen. Notification and deep-link intents come in through the behaviors
 * registered in init. Most paths then go through launchNextActivity, which reads network state and
 * the consentGranted and adShowed flags. Consent and ad screens are started for a result, and
 * onActivityResult sets the matching flag and calls launchNextActivity again, so the decision
 * repeats until a final screen is opened. Async lookups are kept in subscriptions and disposed in
 * onStop.
 */
package com.sylerio.guacamole.main.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.global.ads.startup.views.StartupAdActivity
import com.global.core.NetworkUtils
import com.global.core.SignInGateOrigin
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.injection.SchedulersProvider
import com.global.corecontracts.configuration.IFeaturesConfigModel
import com.global.guacamole.brand.Brand
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.isPlaying
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.deeplink.DeepLinkBehavior
import com.global.navigation.deeplink.DeepLinkNavigator
import com.global.navigation.links.ArticleLink
import com.global.navigation.links.LiveLink
import com.global.user.UserAnalytics
import com.global.user.utils.SignInGateManager
import com.global.user.views.signin.SignInActivity
import com.global.userconsent.GetSourcePointParamsInteractor
import com.global.userconsent.sourcepoint.SourcePointParams
import com.global.userconsent.ui.UserConsentActivity
import com.sylerio.guacamole.BuildConfig
import com.sylerio.guacamole.analytics.AppsFlyerBehavior
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.notification.NotificationActionData
import com.sylerio.guacamole.notification.NotificationHandleable
import com.sylerio.guacamole.notification.NotificationHandlerBehavior
import com.sylerio.guacamole.onboarding.views.OnboardingActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.android.ext.android.inject
import javax.inject.Inject

class SplashActivity : BehaviorActivity(), NotificationHandleable, DeepLinkNavigator {

    /**
     * The request codes must stay distinct, because onActivityResult routes on the request code
     * alone.
     */
    private companion object {
        private val LOG = Logger.FACTORY.create(SplashActivity::class)

        const val USER_CONSENT_ACTIVITY_REQ_CODE = 33331

        const val SIGNIN_ENCOURAGEMENT_ACTIVITY_REQUEST_CODE =
            55551

        const val AD_ACTIVITY_REQUEST_CODE = 22221

        const val SIGNIN_HARDGATE_ACTIVITY_REQUEST_CODE = 44441
    }

    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var appsFlyerBehavior: AppsFlyerBehavior

    @Inject
    lateinit var analytics: ForegroundAnalytics

    @Inject
    lateinit var featuresConfigModel: IFeaturesConfigModel

    @Inject
    lateinit var signInGateManager: SignInGateManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var streamObservable: IStreamObservable

    private val sourcePointParamsInteractor: GetSourcePointParamsInteractor by inject()
    private val deepLinkBehavior: DeepLinkBehavior by inject()

    private val userAnalytics: UserAnalytics by inject()

    /**
     * Set only by the consent result and never cleared, so once consent is answered this instance
     * will not show the form again.
     */
    private var consentGranted = false

    /**
     * Set only by the ad result, so each instance shows the startup ad at most once.
     */
    private var adShowed: Boolean = false

    /**
     * Notification intents go to handleNotification and plain intents to
     * doOnNonNotificationIntent; the other two callbacks simply continue the normal launch flow.
     */
    private val notificationBehavior = NotificationHandlerBehavior(
        ::handleNotification,
        ::doOnNonNotificationIntent,
        { launchNextActivity() },
        { launchNextActivity() }
    )

    private var subscriptions: CompositeDisposable = CompositeDisposable()

    init {
        // Injection has to come before addBehavior, because appsFlyerBehavior is a lateinit field
        // filled here and reading it earlier would throw.
        InjectorProvider.getForegroundInjector().inject(this)

        addBehavior(notificationBehavior)
        addBehavior(appsFlyerBehavior)
        addBehavior(deepLinkBehavior)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // Any result code counts as granted, including a cancelled form, so the flow moves on
            // instead of showing consent again.
            USER_CONSENT_ACTIVITY_REQ_CODE -> {
                consentGranted = true
                launchNextActivity()
            }

            // Marking the ad as shown whatever the result keeps shouldDisplayAd false on the next
            // pass, so launchNextActivity goes on to the gate check.
            AD_ACTIVITY_REQUEST_CODE -> {
                adShowed = true
                launchNextActivity()
            }

            SIGNIN_HARDGATE_ACTIVITY_REQUEST_CODE -> {
                // Result code that lets the user through the hard gate
                if (resultCode == 64881) {
                    gotoMainActivity()
                } else {
                    finish()
                }
            }

            // An encouragement gate never blocks, unlike the hard gate above, which finishes the
            // activity for any other result code.
            SIGNIN_ENCOURAGEMENT_ACTIVITY_REQUEST_CODE -> {
                // Regardless of the result, continue to the MainActivity.
                gotoMainActivity()
            }
        }

        // Called for every request code, including ones this method does not recognise.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logOpened(BuildConfig.DEFAULT_BRAND)
    }

    /**
     * Puts the article link on the application's NotificationLinkPushStack and opens MainActivity
     * directly, skipping consent, onboarding, ad and gate checks; the cast fails if the
     * application does not implement that stack.
     */
    override fun showArticle(path: String, brand: Brand) {
        val link = ArticleLink(brand = brand, articleHref = path)

        (application as NotificationLinkPushStack).add(link)

        gotoMainActivity()
    }

    private fun handleNotification(data: NotificationActionData) =
        when (data) {
            is NotificationActionData.ArticleItem -> {
                showArticle(
                    data.path, data.brand
                )
            }
        }

    private fun doOnNonNotificationIntent() {
        // Deep-link intents are left to deepLinkBehavior, which comes back through
        // onNavigateToLinkDestination or onDeepLinkError, so launching here too would start the
        // flow twice.
        if (!DeepLinkBehavior.isDeepLinkIntent(intent)) {
            launchNextActivity()
        }
    }

    private fun launchNextActivity() {
        // Read again on every pass, so a device that comes online between passes can still be sent
        // to consent or an ad.
        val online = NetworkUtils.isNetworkAvailable(this)

        LOG.d(message = "Figuring out next step... Online? $online, hasConsent? $consentGranted, hasShowedAd? $adShowed")

        // Example: online, ads enabled, nothing playing, NO_GATE and adShowed false gives showAd;
        // after the ad returns, adShowed is true, so NO_GATE falls through to gotoMainActivity.
        val onSuccess = Consumer<Pair<StreamStatus, SignInGateManager.SignInGateState>> {

            val isPlaying = it.first.state.isPlaying()
            val isHardGate = it.second == SignInGateManager.SignInGateState.HARD_GATE

            // Ad is checked first, so it takes priority over the sign-in gate
            when {
                shouldDisplayAd(online, isPlaying, isHardGate) -> showAd()
                shouldDisplaySignInGate(it.second) -> gotoSignInGate(it.second)
                else -> gotoMainActivity()
            }
        }

        // Any failure in the stream or gate lookup sends the user straight to the main screen.
        val onError = Consumer<Throwable> {
            gotoMainActivity()
        }

        when {
            // Consent needs network, so an offline first launch skips it and goes to onboarding if
            // the pages are not done yet.
            shouldShowUserConsent(online) -> showConsentForm()
            shouldShowOnboarding() -> gotoOnBoarding()
            else -> {
                // Moves the push opt-in state from FIRST_LAUNCH to SECOND_LAUNCH only once,
                // because later passes read SECOND_LAUNCH and fail the check.
                if (isSecondLaunch()) {
                    readyOptInPushNotifications()
                }
                // firstOrError takes only the current stream status, and zipWith waits for both
                // values before routing; an empty stream becomes an error and leads to the main
                // screen.
                val disposable = streamObservable.onStreamStatusChanged().firstOrError()
                    .zipWith(signInGateManager.signInGateState) { streamStatus, hardGate ->
                        Pair(
                            streamStatus,
                            hardGate
                        )
                    }
                    .subscribeOn(schedulersProvider.background)
                    .observeOn(schedulersProvider.main)
                    .subscribe(onSuccess, onError)

                // Replaces the container, so it holds only this request's disposable.
                subscriptions = CompositeDisposable(disposable)
            }
        }

    }

    private fun shouldShowUserConsent(isOnline: Boolean) = isOnline && !consentGranted

    private fun shouldShowOnboarding() = !preferences.onboardingPagesDone.get()

    private fun shouldDisplayAd(isOnline: Boolean, isPlaying: Boolean, isHardGate: Boolean): Boolean {

        // All five conditions must hold; for example, audio already playing or a hard gate skips
        // the ad and goes straight to the sign-in gate check.
        if (!adShowed && isOnline && featuresConfigModel.isAdsEnabled && !isPlaying && !isHardGate) {
            return true
        }

        return false
    }

    /**
     * Every state except NO_GATE opens the sign-in screen, whether it is a hard gate or not.
     */
    private fun shouldDisplaySignInGate(signInGateState: SignInGateManager.SignInGateState) =
        signInGateState != SignInGateManager.SignInGateState.NO_GATE

    private fun readyOptInPushNotifications() {
        // Stores the enum ordinal, and isSecondLaunch compares ordinals, so reordering
        // PushOptInNotificationState would change what stored values mean.
        preferences.pushOptInNotificationScreenState.set(Preferences.PushOptInNotificationState.SECOND_LAUNCH.ordinal)
    }

    override fun onDeepLinkError(error: Throwable) {
        launchNextActivity()
    }

    override fun onNavigateToLinkDestination(link: Link) {

        (application as NotificationLinkPushStack).add(link)

        // A live link stays queued while the normal consent, ad and gate flow runs; any other link
        // opens the main screen at once.
        if (link is LiveLink) {
            launchNextActivity()
        } else {
            startActivity(Intent(applicationContext, MainActivity::class.java))
            finish()
        }
    }

    private fun gotoMainActivity() {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    private fun gotoOnBoarding() {
        // The intent is built through a Mapper that receives the activity instead of being passed
        // in directly.
        startActivity(object : Mapper<Activity, Intent> {
            override fun map(activity: Activity): Intent = Intent(activity, OnboardingActivity::class.java)
        })
        finish()
    }

    private fun isSecondLaunch(): Boolean {
        val state = preferences.pushOptInNotificationScreenState.get()
        val initialState = Preferences.PushOptInNotificationState.FIRST_LAUNCH.ordinal
        // A state that was never stored (null) is not treated as the first launch, so the opt-in
        // state is not advanced.
        return state != null && state == initialState
    }

    private fun showAd() {
        val intent = Intent(this, StartupAdActivity::class.java)
        // Uses the brand of the last played station, so the ad matches what the user last listened
        // to.
        intent.putExtra("BRAND_EXTRA_KEY", getLastPlayedBrand())
        intent.putExtra("FROM_SPLASH_EXTRA_KEY", true)
        startActivityForResult(intent, AD_ACTIVITY_REQUEST_CODE)
    }

    private fun gotoSignInGate(signInGateState: SignInGateManager.SignInGateState) {

        val stationsVisited = signInGateManager.totalVisits.get()
        val originScreen: String
        val signInRequestCode: Int

        // Only HARD_GATE uses the hard-gate request code, whose result can finish the activity;
        // every other state uses the encouragement code and always ends at the main screen.
        when (signInGateState) {

            SignInGateManager.SignInGateState.HARD_GATE -> {
                signInRequestCode = SIGNIN_HARDGATE_ACTIVITY_REQUEST_CODE
                originScreen = SignInGateOrigin.HARD_GATE.screen
                userAnalytics.logHardGatePrompted(originScreen, stationsVisited)
            }

            else -> {
                signInRequestCode = SIGNIN_ENCOURAGEMENT_ACTIVITY_REQUEST_CODE
                originScreen = SignInGateOrigin.ENCOURAGEMENT.screen
                userAnalytics.logGatePrompted(
                    originScreen,
                    stationsVisited,
                    signInGateManager.screenData
                )
            }
        }

        val intent = Intent(applicationContext, SignInActivity::class.java).apply {
            putExtra("signin_gate_state_key", signInGateState.name)
            putExtra("ORIGIN_SCREEN_KEY", originScreen)
        }

        startActivityForResult(intent, signInRequestCode)
    }

    private fun showConsentForm() {
        val onError = Consumer<Throwable> {
            gotoMainActivity()
        }
        val onSuccess = Consumer<SourcePointParams> {
            val intent = UserConsentActivity.createIntent(applicationContext, it)
            startActivityForResult(intent, USER_CONSENT_ACTIVITY_REQ_CODE)
        }

        // If the consent parameters cannot be loaded, onError skips consent and goes to the main
        // screen, leaving consentGranted false.
        val disposable = sourcePointParamsInteractor.getSourcePointParams(showPrivacyManager = false)
            .subscribeOn(schedulersProvider.background)
            .observeOn(schedulersProvider.main)
            .subscribe(onSuccess, onError)

        subscriptions = CompositeDisposable(disposable)
    }

    private fun getLastPlayedBrand(): Brand {
        val favoriteStationId = userPreferences.lastPlayedStation.get()
        var brand = BuildConfig.DEFAULT_BRAND
        // A null or blank stored station falls back to the build's default brand.
        if (favoriteStationId != null && !favoriteStationId.isBlank()) {
            brand = Brand.valueOfRespectingRemovedStations(favoriteStationId)
        }
        return brand
    }

    override fun onStop() {
        super.onStop()
        // Disposing on stop cancels any lookup still running, so a result that arrives after the
        // user leaves does not navigate.
        subscriptions.dispose()
    }
}
