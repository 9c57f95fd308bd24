package com.global.guacamole.data.myradio.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * What a presenter link inside a track opens.
 */
public enum MyRadioPresenterLinkContentType {
    ARTICLE, UNKNOWN;

    /**
     * Reads the content type in any letter case; a value the app does not know reads as UNKNOWN.
     */
    public static class Deserializer implements JsonDeserializer<MyRadioPresenterLinkContentType> {
        @Override
        public MyRadioPresenterLinkContentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                // Locale.UK keeps upper-casing the same on every device locale, for example a
                // Turkish one.
                return valueOf(json.getAsString().toUpperCase(Locale.UK));
            } catch (IllegalArgumentException e) {
                // valueOf throws for an unknown name, and also for an empty string.
                return UNKNOWN;
            }
        }
    }
}
