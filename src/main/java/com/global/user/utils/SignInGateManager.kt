package com.global.user.utils

import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.data.signin.HardGateReasonDTO
import com.global.guacamole.data.signin.HardGateScreenDTO
import com.global.guacamole.storage.InterProcessPersistentInteger
import com.global.guacamole.storage.UserPreferences

import io.reactivex.Single

/**
 * Manager that handles the management of pertinent Hard SignIn Gate states.
 */
interface SignInGateManager {
    /**
     * Number of times user has been directed to the sign in screen.
     */
    val totalVisits: InterProcessPersistentInteger

    /**
     * SignIn gate state for the current user.
     */
    val signInGateState: Single<SignInGateState>

    /**
     * Encouragement screen data.
     */
    val screenData: HardGateScreenDTO?

    /**
     * Encouragement screen context reasons.
     */
    val reasons: List<HardGateReasonDTO>?

    class Impl constructor(
            private val preferences: UserPreferences,
            private val globalConfigInteractor: GlobalConfigInteractor
    ) : SignInGateManager {

        override val totalVisits: InterProcessPersistentInteger
            get() = preferences.hardSignInGateTotalCount

        override val signInGateState: Single<SignInGateState>
            get() {
                // Fallback is read up front, before the stream is subscribed.
                val defaultFreeVisits = this.getSafeFreeVisits()
                // Only the first emitted features value is used. If the stream errors or completes
                // empty, the fallback read earlier is used instead.
                return globalConfigInteractor
                        .featuresObservable
                        .map { it.signIn.freeVisits }
                        .firstOrError()
                        .onErrorReturn { defaultFreeVisits }
                        .map { getSignInState(it) }
            }

        // Only a NullPointerException is swallowed, falling back to 0, which opens the hard gate
        // at once unless the sign-in state flag is set. Any other exception still propagates.
        private fun getSafeFreeVisits() = try {
            globalConfigInteractor.features.signIn.freeVisits
        } catch (ignored: NullPointerException) {
            0
        }

        override val screenData: HardGateScreenDTO?
            get() {
                // Unlike signInGateState, this reads features directly with no null fallback.
                val freeVisits = globalConfigInteractor.features.signIn.freeVisits
                val isFirstVisit = totalVisits.get() == 0
                return if (getSignInState((freeVisits)) == SignInGateState.ENCOURAGEMENT) {
                    if (isFirstVisit) {
                        // The first screen is only shown when the visit counter is still zero.
                        // get(0) throws if the list is empty.
                        globalConfigInteractor
                                .features
                                .signIn
                                .screens
                                ?.get(0)
                    } else {
                        // Dropping the first and last screens leaves only the middle entries.
                        // No screen is returned when fewer than three screens are
                        // configured.
                        globalConfigInteractor
                                .features
                                .signIn
                                .screens
                                ?.drop(1)
                                ?.dropLast(1)
                                ?.randomOrNull()
                    }
                } else {
                    null
                }
            }

        override val reasons: List<HardGateReasonDTO>?
            get() = globalConfigInteractor.features.signIn.reasons

        /**
         * Method that handles which state of Sign in gate should be presented to
         * the current user.
         * @param freeVisits number of free visits allowed by the Hard Sign in Gate.
         * @return [SignInGateState] that is accurate for the current user.
         */
        private fun getSignInState(freeVisits: Int): SignInGateState {
            // A set sign-in state flag wins over everything, so the gate stays off even when free
            // visits remain or the user has already signed in.
            val signInStateFlag = preferences.signInState.get()
            val totalVisits = totalVisits.get()
            val hasSignedIn = preferences.hasSignedIn.get()
            // Checks whether the sign in state flag is unset and the sign in gate is enabled.
            return if (signInStateFlag || !isSignInGateEnabled(freeVisits)) {
                SignInGateState.NO_GATE
            } else if (totalVisits < freeVisits && !hasSignedIn) {
                SignInGateState.ENCOURAGEMENT
            } else {
                SignInGateState.HARD_GATE
            }
        }

        private fun isSignInGateEnabled(freeVisits: Int) = freeVisits != DISABLED_GATE_VALUE

        companion object {

            /** Value that indicates sign in gate is disabled. */
            const val DISABLED_GATE_VALUE = -1
        }
    }

    /**
     * Current state of the Hard Gate SignIn Flow.
     */
    enum class SignInGateState {
        /** User is not eligible for direct display of the sign in screen. */
        NO_GATE,
        /** User is eligible for the encouragement screen. */
        ENCOURAGEMENT,
        /** User has reached max allowed views of the encouragement screen, and
         * must login for access to the app. */
        HARD_GATE
    }
}
