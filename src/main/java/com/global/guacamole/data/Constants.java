package com.global.guacamole.data;

/**
 * Contains hard-coded values used by the app.
 */
public class Constants {

    /**
     * The whole header line, name and value, is held as one string in "Name: value" form.
     */
    public final static String GUSTO_HEADER = "X-GUSTO-MODE: avocado";

}
