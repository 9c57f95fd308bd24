/*
 * Keeps the Braze user and its topic subscriptions in step with the app's sign-in state. Signed-in
 * users get their own id, migrated topics and a sync request. Anonymous users get a fresh random
 * id after their topics are cleared.
 */
package com.global.notification.push

import com.appboy.Appboy
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.types.Logger
import java.util.UUID
import org.koin.core.KoinComponent
import org.koin.core.inject

@Suppress("DEPRECATION")
class BrazeAccountManager(
    private val userPreferences: UserPreferences,
    private val brazeNotificationsProcessor: BrazeNotificationsProcessor
) : KoinComponent {

    private val braze by inject<Appboy>()

    fun changeUser(id: String) {
        // Ignored while signed out, so sign-in state must be stored before this is called.
        if (userSignedIn()) {
            braze.changeUser(id)
            brazeNotificationsProcessor.migrateSubscribedTopics()
            syncSubscribedTopics()
        }
    }

    fun setAnonymousUser() {
        val id = "braze_anonymous_user_${UUID.randomUUID()}"
        brazeNotificationsProcessor.removeAllSubscribedTopics()
        braze.changeUser(id)
    }

    fun syncSubscribedTopics() {
        if (userSignedIn()) {
            LOG.d("Requesting silent push sync from Braze...")
            // Logging this custom event is how the sync is requested.
            braze.logCustomEvent("settings.display")
        }
    }

    private fun userSignedIn(): Boolean = userPreferences.signInState.get()

    companion object {
        private val LOG = Logger.FACTORY.create(BrazeAccountManager::class.java)
    }
}
