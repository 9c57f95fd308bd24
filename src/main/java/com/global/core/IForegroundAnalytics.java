/*
 * Declares analytics events for the app lifecycle and user navigation on top of AnalyticsLogger;
 * BackgroundWatcher_Factory passes an implementation to BackgroundWatcher. Methods report
 * per-Brand opening, backgrounding and foregrounding, library and mood selections, button taps and
 * notification opens.
 */
package com.global.core;

import com.global.core.analytics.AnalyticsLogger;
import com.global.core.analytics.data.AnalyticsContentType;
import com.global.core.analytics.data.Navigation;
import com.global.guacamole.brand.Brand;

public interface IForegroundAnalytics extends AnalyticsLogger {

    void logClick(AnalyticsContentType contentType, String moodId);

    void logLocalizationSelected(int menuId);

    void logNavigatedTo(Navigation navigation, Brand brand);

    void logOpened(Brand brand);

    void logBackgrounded(Brand brand);

    void logForegrounded(Brand brand);

    void logMyDownloadsEpisodeListingPlay();

    void logSelectedMood(String moodName);

    void logSocialButtonTappedInMood(String moodName, String socialNetworkName);

    void logMyLibraryTabSelected(String tabName);

    void logGlobalMyLibraryTapped();

    void logGlobalHomeButtonTapped(String brandName, String currentContentType);

    void logGlobalSettingsTapped();

    void logMyLibraryCatchUpDidSelect(String podcastId, String podcastName);

    void logNotificationOpened(String notificationType, String brandName, String notificationId, long timeSinceReceived);

}
