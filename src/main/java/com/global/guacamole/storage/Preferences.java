/*
 * Collects the app's general and onboarding settings as typed persistent wrappers over two storage
 * groups from an IPersistentStorageFactory. The constructor first deletes the old onboarding keys
 * from the general group, then builds each wrapper with its key and default, and the getters hand
 * out those shared instances. Enum-valued settings are kept as integer ordinals, and structured
 * ones as Gson-serialised PersistentObject values.
 */
package com.global.guacamole.storage;

import com.global.guacamole.data.location.Location;
import com.global.guacamole.data.menu.GlobalFeaturesDTO;
import com.global.guacamole.data.services.PushNotificationSettingsDTO;
import com.global.guacamole.data.services.UserPushNotificationSettings;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Preferences {

    /**
     * Stages of the push opt-in prompt, stored by ordinal in mPushOptInNotificationScreenState, so
     * reordering or inserting constants changes what the stored integers mean.
     */
    public enum PushOptInNotificationState {
        FIRST_LAUNCH,
        SECOND_LAUNCH,
        DONE
    }

    /**
     * Default for the onboarding-finished timestamp, marking that no completion time has been
     * stored.
     */
    public static final long ONBOARDING_NOT_FINISHED = -1;

    // The default preferences storage group
    private static final String DEFAULT_GROUP_KEY = "preferences";

    // The onboarding preferences storage group
    private static final String ONBOARDING_GROUP_KEY = "onboarding_preferences";

    // Default preferences keys
    private static final String LAST_BG_KEY = "backgrounded";
    private static final String GLOBAL_CONFIG_KEY = "global_config";
    private static final String CATCHUP_AUTODOWNLOADS_ENABLED_PREF_KEY = "catchup_autodownloads_enabled";
    private static final String DOWNLOAD_OVER_METERED_NETWORK_PREF_KEY = "download_over_metered_network";
    private static final String CATCHUP_AUTODOWNLOADS_DIALOG_SHOWN_PREF_KEY = "catchup_autodownloads_dialog_shown";
    private static final String GO_TO_STATION_PICKER_TUTORIAL_DISPLAYED_KEY = "go_to_station_picker_tutorial_displayed";
    private static final String PUSH_NOTIFICATION_SETTINGS = "push_notification_settings";
    private static final String USER_PUSH_NOTIFICATION_SETTINGS = "user_push_notification_settings";
    private static final String LAST_LOCATION = "last_location";
    private static final String LAST_BRAND_KEY = "last_brand";
    private static final String LAST_STREAM_TYPE_KEY = "last_stream_type";

    // Onboarding preferences keys
    private static final String ONBOARDING_FINISHED = "onboarding_finished";
    /**
     * ONBOARDING_FINISHED and ONBOARDING_PAGES_DONE appear in both groups: as live keys in the
     * onboarding group, and as leftover keys that migrateOnBoarding deletes from the default
     * group.
     */
    private static final String ONBOARDING_PAGES_DONE = "onboarding_pages_done";
    /**
     * The key name says done, but the value stored under it is the PushOptInNotificationState
     * ordinal, not a boolean.
     */
    private static final String PUSH_OPT_IN_NOTIFICATION_SCREEN_DONE = "push_opt_in_notification_screen_done";


    private final PersistentLong mLastBackgroundTimestamp;
    private final PersistentObject<GlobalFeaturesDTO> mGlobalFeatures;
    private final PersistentLong mOnboardingFinishedTimestamp;

    private final PersistentBoolean mDownloadOverMeteredNetwork;
    private final PersistentBoolean mCatchupAutodownloads;
    private final PersistentBoolean mGoToStationPickerTutorialDisplayed;
    private final PersistentObject<PushNotificationSettingsDTO> mPushNotificationSettings;
    private final PersistentObject<UserPushNotificationSettings> mUserPushNotificationSettings;
    private final PersistentObject<Location> mLastLocation;
    /**
     * Both ordinals default to 0 when nothing has been stored.
     */
    private final PersistentInteger mLastBrandOrdinal;
    private final PersistentInteger mlastStreamTypeOrdinal;

    private final PersistentBoolean mCatchupAutodownloadsDialogShown;

    private final PersistentBoolean mOnboardingPagesDone;

    private final PersistentInteger mPushOptInNotificationScreenState;

    @Inject public Preferences(final IPersistentStorageFactory persistentStorageFactory, final Gson gson) {
        // Each group name gives a separate storage, so the same key name in the two groups does
        // not collide.
        final IPersistentStorage preferences = persistentStorageFactory.create(DEFAULT_GROUP_KEY);
        final IPersistentStorage onboardingStorage = persistentStorageFactory.create(ONBOARDING_GROUP_KEY);

        // Runs before any wrapper is built, so the default group no longer holds onboarding keys
        // and those values are read only from the onboarding group.
        migrateOnBoarding(preferences);

        mLastBackgroundTimestamp = new PersistentLong(preferences, LAST_BG_KEY, 0L);

        mGlobalFeatures = new PersistentObject<>(gson, preferences, GLOBAL_CONFIG_KEY, GlobalFeaturesDTO.class);

        mDownloadOverMeteredNetwork = new PersistentBoolean(preferences, DOWNLOAD_OVER_METERED_NETWORK_PREF_KEY, false);

        mCatchupAutodownloadsDialogShown = new PersistentBoolean(preferences, CATCHUP_AUTODOWNLOADS_DIALOG_SHOWN_PREF_KEY, false);

        // Catch-up auto-downloads are on by default, unlike the other boolean flags here, which
        // all default to false.
        mCatchupAutodownloads = new PersistentBoolean(preferences, CATCHUP_AUTODOWNLOADS_ENABLED_PREF_KEY, true);

        mGoToStationPickerTutorialDisplayed = new PersistentBoolean(preferences, GO_TO_STATION_PICKER_TUTORIAL_DISPLAYED_KEY, false);

        mPushNotificationSettings = new PersistentObject<>(gson, preferences, PUSH_NOTIFICATION_SETTINGS, PushNotificationSettingsDTO.class);

        mUserPushNotificationSettings = new PersistentObject<>(gson, preferences, USER_PUSH_NOTIFICATION_SETTINGS, UserPushNotificationSettings.class);

        mLastLocation = new PersistentObject<>(gson, preferences, LAST_LOCATION, Location.class);

        mOnboardingFinishedTimestamp = new PersistentLong(onboardingStorage, ONBOARDING_FINISHED, ONBOARDING_NOT_FINISHED);

        mOnboardingPagesDone = new PersistentBoolean(onboardingStorage, ONBOARDING_PAGES_DONE, false);

        // Starts at FIRST_LAUNCH, which is stored as its ordinal 0.
        mPushOptInNotificationScreenState = new PersistentInteger(onboardingStorage, PUSH_OPT_IN_NOTIFICATION_SCREEN_DONE, PushOptInNotificationState.FIRST_LAUNCH.ordinal());

        mLastBrandOrdinal = new PersistentInteger(preferences, LAST_BRAND_KEY, 0);

        mlastStreamTypeOrdinal = new PersistentInteger(preferences, LAST_STREAM_TYPE_KEY, 0);
    }

    /**
     * Deletes the onboarding keys from the default group without copying their values, so the
     * onboarding group's own entries or defaults apply from then on. The wrappers' defaults have
     * no effect here because only exists and remove are called.
     */
    private void migrateOnBoarding(final IPersistentStorage preferences) {
        final PersistentLong onboardingTimestamp = new PersistentLong(preferences, ONBOARDING_FINISHED, -1L);
        final PersistentBoolean onboardingPages = new PersistentBoolean(preferences, ONBOARDING_PAGES_DONE, false);
        if(onboardingTimestamp.exists()){
            onboardingTimestamp.remove();
        }
        if(onboardingPages.exists()) {
            onboardingPages.remove();
        }
    }

    /**
     * Each getter returns the same wrapper instance on every call, so a PersistentObject's
     * in-memory cache is shared by every caller of this singleton.
     */
    public PersistentLong getLastBackgroundTimestamp() {
        return mLastBackgroundTimestamp;
    }

    public PersistentObject<GlobalFeaturesDTO> getGlobalFeatures() {
        return mGlobalFeatures;
    }

    public PersistentLong getOnboardingFinishedTimestamp() {
        return mOnboardingFinishedTimestamp;
    }

    public PersistentBoolean getDownloadOverMeteredNetwork() {
        return mDownloadOverMeteredNetwork;
    }

    public PersistentBoolean getCatchupAutodownloadsDialogShown() {
        return mCatchupAutodownloadsDialogShown;
    }

    public PersistentBoolean getCatchupAutodownloads() {
        return mCatchupAutodownloads;
    }

    public PersistentBoolean getGoToStationPickerTutorialDisplayed() {
        return mGoToStationPickerTutorialDisplayed;
    }

    public PersistentBoolean getOnboardingPagesDone() {
        return mOnboardingPagesDone;
    }

    public PersistentInteger getPushOptInNotificationScreenState() {
        return mPushOptInNotificationScreenState;
    }

    public PersistentObject<PushNotificationSettingsDTO> getPushNotificationSettings() {
        return mPushNotificationSettings;
    }

    public PersistentObject<UserPushNotificationSettings> getUserPushNotificationSettings() {
        return mUserPushNotificationSettings;
    }

    public PersistentInteger getLastBrandOrdinal() {
        return mLastBrandOrdinal;
    }

    public PersistentInteger getLastStreamTypeOrdinal() {
        return mlastStreamTypeOrdinal;
    }

    /**
     * The location is cached after the first successful get, so writes must go through this
     * wrapper's set for readers here to see them.
     */
    public PersistentObject<Location> getLastLocation() {
        return mLastLocation;
    }
}
