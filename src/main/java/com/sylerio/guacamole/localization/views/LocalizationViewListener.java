/*
 * Callback the view uses to report a tapped localization item.
 */
package com.sylerio.guacamole.localization.views;

import com.global.guacamole.data.services.LocalizedStationDTO;

public interface LocalizationViewListener {

    void onItemClicked(LocalizedStationDTO dto);
}
