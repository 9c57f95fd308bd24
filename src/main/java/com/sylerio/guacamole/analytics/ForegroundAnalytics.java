/*
 * Adapter in foreground scope that turns UI-level events into calls on the shared Analytics
 * object. Each method takes one of two routes. One is send with a content type and a string value.
 * The other is logEvent, given either an event name with a Bundle of parameters or a
 * NavigationEventInfo or StateEventInfo object. The Analytics field is filled by field injection
 * after the no-argument constructor returns, so no method works before injection.
 */
package com.sylerio.guacamole.analytics;

import android.os.Bundle;

import com.global.core.IForegroundAnalytics;
import com.global.core.analytics.data.AnalyticsContentType;
import com.global.core.analytics.data.Event;
import com.global.core.analytics.data.Navigation;
import com.global.core.analytics.data.NavigationEventInfo;
import com.global.core.analytics.data.StateEventInfo;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.injection.scopes.ForegroundScope;
import com.global.guacamole.types.Logger;

import javax.inject.Inject;

@ForegroundScope
public class ForegroundAnalytics implements IForegroundAnalytics
{
    private static final Logger LOG = Logger.FACTORY.create(ForegroundAnalytics.class);
    /**
     * Package-private so the members injector can assign it; it stays null between construction
     * and injection, and any method called in that window throws NullPointerException.
     */
    @Inject
    Analytics analytics;

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void logException(Throwable throwable) {
        analytics.logException(throwable);
    }

    /**
     * Takes no arguments; the Analytics dependency arrives through the field after this returns.
     */
    @Inject
    public ForegroundAnalytics() { }

    @Override
    public void logSelectedMood(final String value)
    {
        analytics.send(AnalyticsContentType.MOODS, value);
    }

    @Override
    public void logClick(final AnalyticsContentType contentType, final String value)
    {
        analytics.send(contentType, value);
    }

    @Override
    public void logNavigatedTo(final Navigation navigation, final Brand brand)
    {
        // Logs twice, once as a structured navigation event and once as a NAVIGATION send whose
        // value joins the enum name and brand title; for example navigation HOME with title Radio
        // gives "HOME: Radio".
        analytics.logEvent(new NavigationEventInfo(brand, navigation));

        analytics.send(AnalyticsContentType.NAVIGATION, navigation.name() + ": " + brand.getTitle());
    }

    @Override
    public void logLocalizationSelected(final int localizationId)
    {
        // The id is sent as its decimal string, so 42 becomes "42".
        analytics.send(AnalyticsContentType.LOCALIZATION, String.valueOf(localizationId));
    }

    @Override
    public void logSocialButtonTappedInMood(String name, String moodId) {
        // The caller's name becomes the event name, so each social button logs under its own
        // event; the mood id is the only parameter.
        Bundle bundle = new Bundle();
        bundle.putString("mood_id", moodId);
        analytics.logEvent(name, bundle);
    }

    @Override
    public void logNotificationOpened(String notificationId, String notificationTitle, String notificationMessage, long notificationOpenTimestamp) {
        Bundle bundle = new Bundle();
        bundle.putString("notification_id", notificationId);
        bundle.putString("notification_title", notificationTitle);
        // Stored as a long rather than text; its unit is whatever the caller passes.
        bundle.putLong("notification_open_timestamp", notificationOpenTimestamp);
        bundle.putString("notification_message", notificationMessage);

        analytics.logEvent("notification_opened", bundle);
    }

    @Override
    public void logMyDownloadsEpisodeListingPlay() {
        final String eventName = "mydownloads_episode_listing_play";
        // Sent with an empty Bundle, so the event carries no parameters.
        Bundle bundle = new Bundle();
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void logGlobalHomeButtonTapped(String brandListId, String screenName) {
        final String eventName = "global_home_button_tapped";
        Bundle bundle = new Bundle();
        // The Bundle keys differ from the argument names: the brand list id goes under brand and
        // the screen name under section.
        bundle.putString("brand", brandListId);
        bundle.putString("section", screenName);
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void logGlobalMyLibraryTapped() {
        final String eventName = "global_my_library_tapped";
        Bundle bundle = new Bundle();
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void logGlobalSettingsTapped() {
        final String eventName = "global_settings_tapped";
        Bundle bundle = new Bundle();
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void logOpened(final Brand brand)
    {
        // The three lifecycle methods differ only in the Event value paired with the brand.
        analytics.logEvent(new StateEventInfo(Event.OPENED, brand));
    }

    @Override
    public void logBackgrounded(final Brand brand)
    {
        analytics.logEvent(new StateEventInfo(Event.BACKGROUNDED, brand));
    }

    @Override
    public void logForegrounded(final Brand brand)
    {
        analytics.logEvent(new StateEventInfo(Event.FOREGROUNDED, brand));
    }

    @Override
    public void logMyLibraryTabSelected(String tabName) {
        final String eventName = "my_library_tab_selected";
        Bundle bundle = new Bundle();
        // The parameter key repeats the event name.
        bundle.putString("my_library_tab_selected", tabName);
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public void logMyLibraryCatchUpDidSelect(String id, String title) {
        final String eventName = "my_library_catch_up_did_select";
        Bundle bundle = new Bundle();
        bundle.putString("catch_up_id_selected", id);
        bundle.putString("catch_up_title_selected", title);
        analytics.logEvent(eventName, bundle);
    }

    @Override
    public Bundle topUpWithBrand(Bundle bundle, Brand brand) {
        // Returns null regardless of its arguments, so callers get no Bundle back.
        return null;
    }
}
