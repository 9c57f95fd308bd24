package com.sylerio.guacamole.live.views;

/**
 * A view that opens a social network link, in its app when installed, else on the web.
 */
public interface ISocialView {
    /**
     * Callers pass both links together, and the view alone chooses between them.
     */
    void openAppOrUrl(String appUrl, String webUrl);
}
