/*
 * Tracks the user's sign-in session and wraps account actions around it. Sign-in state and account
 * details live in UserPreferences, which serves as the shared state: the observables read from it,
 * account fetches write to it, and sign-out clears it. Tokens are built by fetching account info,
 * storing it, then Base64-encoding the user token into a "Gigya" header. Any PermissionDeniedError
 * seen during a fetch posts an error message and signs the user out. At construction a playback
 * subscription is opened that each sign-out triggers; dispose() ends it.
 */
package com.global.user.models

import android.util.Base64
import com.global.core.IResourceProvider
import com.global.core.injection.SchedulersProvider
import com.global.guacamole.Constants
import com.global.guacamole.brand.Brand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.data.bff.account.AccountLinkingBody
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.messages.ErrorMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.guacamole.storage.UserPreferences
import com.global.notification.push.BrazeAccountManager
import com.global.user.R
import com.global.user.gigya.ChangePasswordListener
import com.global.user.gigya.IChangePasswordHandler
import com.global.user.gigya.IGetAccountInfoHandler
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.nio.charset.StandardCharsets
import java8.util.Optional

class SignInUserModel(
    private val streamObservable: IStreamObservable,
    private val remoteLogoutHandler: IRemoteLogoutHandler,
    private val streamMultiplexer: IStreamMultiplexer,
    internal val userPreferences: UserPreferences,
    internal val getAccountInfoHandler: IGetAccountInfoHandler,
    private val accountApi: AccountApi,
    private val defaultBrandProvider: BrandProvider,
    private val changePasswordHandler: IChangePasswordHandler,
    private val workerManager: ISyncWorkerManager,
    private val brazeAccountManager: BrazeAccountManager,
    private val schedulersProvider: SchedulersProvider,
    private val resourceProvider: IResourceProvider,
    private val messageBus: IMessageBus
) : ISignInUserModel {

    /**
     * Holds only the playback fallback subscription made in init; dispose() releases it.
     */
    private val disposables = CompositeDisposable()

    // A publish subject, that fallbacks to live stream and stops music.
    private val fallbackToLiveStreamAndStop = PublishSubject.create<Any>()

    /**
     * The JvmName keeps this getter off the JVM name getSignInStateObservable, which the
     * overriding method below already uses. Lazy means one observable is built and shared by all
     * callers.
     */
    @get:JvmName("signInStateObservableLazy")
    private val signInStateObservable: Observable<SignInState> by lazy {
        createSignInStateObserver()
    }

    @get:JvmName("signedInAccountObservableLazy")
    private val signedInAccountObservable: Observable<Optional<UserAccountDetails>> by lazy {
        createSignedInAccountObserver()
    }

    @get:JvmName("userAccountDetailObservableLazy")
    private val userAccountDetailObservable: Observable<UserAccountDetails> by lazy {
        userPreferences.signedInAccount.observable
    }

    init {
        // On each emission, take the current stream status; for MYRADIO streams
        // fall back to the brand's live stream and stop audio.
        disposables.add(fallbackToLiveStreamAndStop
            .flatMap {
                RxJavaInterop.toV2Observable(
                    streamObservable.onStreamStatusChanged1()
                        .take(1)
                )
            }
            .map { streamStatus -> streamStatus.streamIdentifier }
            .subscribe {
                // For GLOBAL, audio stops whatever the stream type. A GLOBAL MYRADIO stream
                // therefore runs stopAudio, playLive, then stopAudio again. Other brands only
                // react to MYRADIO.
                if (defaultBrandProvider.get() == Brand.GLOBAL) streamMultiplexer.stopAudio()
                when(it.streamType){
                    StreamType.MYRADIO -> {
                        streamMultiplexer.playLive(BrandStreamIdentifier.getBrand(it))
                        streamMultiplexer.stopAudio()
                    }
                    else -> {}
                }
            }
        )
    }

    override fun isSignedIn() = userPreferences.signInState.get()

    override fun signout() {
        // Emitted before logout and before preferences are cleared, so the playback fallback
        // starts first.
        fallbackToLiveStreamAndStop.onNext(Constants.NEXT)
        remoteLogoutHandler.logout()
        userPreferences.clearForSignOut()
        brazeAccountManager.setAnonymousUser()
        workerManager.stopAutoFetch()
    }

    /**
     * Setting signInState to true makes the sign-in state observable emit SIGNED_IN.
     */
    override fun setUserDetails(accountDetails: UserAccountDetails) {
        userPreferences.signInState.put(true)
        userPreferences.signedInAccount.put(accountDetails)
        userPreferences.hasSignedIn.put(true)
    }

    override fun changeBrazeUser(userId: String) {
        brazeAccountManager.changeUser(userId)
    }

    override fun dispose() {
        disposables.dispose()
    }

    private fun createSignInStateObserver(): Observable<SignInState> {
        return userPreferences.signInState.observable
            .map { isSignedIn ->
                if (isSignedIn)
                    SignInState.SIGNED_IN
                else
                    SignInState.SIGNED_OUT
            }
    }

    private fun createSignedInAccountObserver(): Observable<Optional<UserAccountDetails>> {
        // Maybe.just captures the sign-in flag once, when the lazy property is first read. Later
        // subscribers reuse that value even if the state has changed since.
        return Maybe.just(userPreferences.signInState.get())
            .flatMap { signedIn ->
                when {
                    signedIn -> {
                        getAccountInfoHandler.getUserInfoMaybe()
                            .doOnSuccess {
                                userPreferences.signedInAccount.put(it)
                            }
                            .doOnError {
                                // A PermissionDeniedError here signs the user out, which clears
                                // the stored account that is observed below.
                                checkSessionNotValid(it)
                            }
                            .map { }
                            .onErrorResumeNext(Maybe.just(Unit))
                    }
                    else -> Maybe.just(Unit)
                }
            }
            .flatMapObservable {
                // The fetch has already stored its result, or failed silently, so every later
                // account change comes from preferences.
                userPreferences.signedInAccount.observable
            }
            .startWith(Observable.defer {
                // Defer reads the stored account at subscription time, so subscribers get a value
                // at once, before any fetch finishes.
                Observable.just(userPreferences.signedInAccount.get())
            })
            .map {
                // An account whose uid is empty is reported as no user.
                if (it.uid.isEmpty())
                    Optional.empty()
                else
                    Optional.of(it)
            }
    }

    override fun shouldShowSignInGate() = !isSignedIn()

    override fun changePassword(oldPassword: String, newPassword: String, changePasswordListener: ChangePasswordListener){
        changePasswordHandler.update(oldPassword, newPassword, changePasswordListener)
    }

    /**
     * A successful fetch stores the details through setUserDetails, encodes the token as UTF-8
     * Base64 and prefixes it with "Gigya ". If the fetch completes empty, toSingle produces an
     * error instead of a value.
     */
    override fun getGigyaToken(): Single<String> {
        return if (isSignedIn()) {
            getAccountInfoHandler.getUserInfoMaybe()
                .doOnSuccess{
                    setUserDetails(it)
                }
                .doOnError {
                    checkSessionNotValid(it)
                }
                .map { it.getUserTokenStr() }
                .map(Base64Encoder::apply)
                .map { createAuthHeader(it) }
                .observeOn(schedulersProvider.background)
                .toSingle()
        }
        else {
            // When signed out, no fetch is made and the localized session-expired text becomes the
            // error message.
            Single.error(PermissionDeniedError(resourceProvider.getString(R.string.gigya_session_expired)))
        }
    }

    /**
     * A failed token lookup becomes "", and that empty value is still passed to the linking call.
     * A failure in the linking call also yields "", so this observable emits "" rather than an
     * error.
     */
    override fun getAccountLinkingToken(): Observable<String> {
        return getGigyaToken()
            .toObservable()
            .onErrorReturn {
                ""
            }
            .flatMap {
                accountApi.accountLinkingToken(it, AccountLinkingBody(defaultBrandProvider.brandId().toString()))
            }
            .map {
                it.token
            }
            .onErrorReturn {
                ""
            }
    }

    private fun createAuthHeader(userToken: String): String = "Gigya ${userToken}"

    /**
     * Only PermissionDeniedError is acted on. Its message is posted only when non-null, but
     * signout runs either way. All other errors are ignored.
     */
    internal fun checkSessionNotValid(it: Throwable) {
        if (it is PermissionDeniedError) {
            it.message?.let { resourceString ->
                messageBus.postMessage(ErrorMessage(resourceString), 500L)
            }
            signout()
        }
    }

    override fun getSignInStateObservable() = signInStateObservable
    override fun getSignedInAccountObservable() = signedInAccountObservable
    override fun getUserAccountDetailObservable() = userAccountDetailObservable

    companion object {
        /**
         * Because this is a mutable companion var, reassigning it changes the encoding used by
         * getGigyaToken in every instance.
         */
        var Base64Encoder: Function<String, String> = Function { userToken ->
            Base64.encodeToString(userToken.toByteArray(StandardCharsets.UTF_8), 2).toString()
        }
    }
}
