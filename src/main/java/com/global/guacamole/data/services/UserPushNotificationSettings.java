/*
 * Holds per-key push notification state that Gson reads and writes under the snake_case names in
 * @SerializedName. Three maps share Integer keys and hold an enabled flag, a Long value and an
 * Integer count, alongside a first-visited int and a one-way migration flag. Lombok @Data
 * generates accessors, equals, hashCode and toString for every field except that flag.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Data
public class UserPushNotificationSettings {
    @SerializedName("push_notifications_enabled")
    private Map<Integer, Boolean> pushNotificationEnabledForBrand = new HashMap<>();

    @SerializedName("day_limit_dates")
    private Map<Integer, Long> lastDatesDialogWasShownForBands = new HashMap<>();

    @SerializedName("visit_limit_counts")
    private Map<Integer, Integer> visitCountsForBrands = new HashMap<>();

    @SerializedName("first_visited_brand")
    private int firstVisitedBrand = 0;

    // Only exposed through hasMigratedToBraze() and the no-arg setter; not part of equality or toString
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    @SerializedName("migrated_to_braze")
    private boolean migratedToBraze = false;

    public boolean hasMigratedToBraze() {
        return migratedToBraze;
    }

    /**
     * The flag can only be raised, never cleared, because no method here writes false back.
     */
    public void setMigratedToBraze() {
        migratedToBraze = true;
    }
}
