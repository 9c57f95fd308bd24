/*
 * View contract: it is a listenable view with full-screen error display, and it receives the
 * sorted localization list and the current localization id.
 */
package com.sylerio.guacamole.localization.views;

import com.global.corecontracts.error.IFullscreenErrorView;
import com.global.guacamole.data.services.LocalizedStationDTO;
import com.global.guacamole.mvp.IListenableView;

import java.util.List;

public interface ILocalizationView extends IListenableView<LocalizationViewListener>, IFullscreenErrorView {

    void displayAvailableLocalizations(List<LocalizedStationDTO> localizations);
    void setCurrentLocalization(int localizationId);
}
