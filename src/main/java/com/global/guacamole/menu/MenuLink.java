package com.global.guacamole.menu;

/**
 * The links of a brand's navigation menu.
 */
public enum MenuLink {
    /**
     * Unlike BrandHostPage, there is no settings link here.
     */
    RADIO,
    SCHEDULE,
    NEWS
}
