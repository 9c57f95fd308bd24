package com.sylerio.guacamole.main.views;

/**
 * Callback the main view uses to report any user interaction, with no details passed.
 */
public interface MainViewListener {
    /**
     * A user has interacted with the user interface.
     */
    void onUserInteraction();
}
