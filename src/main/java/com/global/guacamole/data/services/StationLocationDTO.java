/*
 * Wraps a map of coordinates keyed "lat" and "lon" and reads latitude and longitude from it.
 * Equality and hash code depend only on that map.
 */
package com.global.guacamole.data.services;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class StationLocationDTO implements Serializable {

    private static final String LATITUDE_KEY = "lat";
    private static final String LONGITUDE_KEY = "lon";
    /**
     * The no-arg constructor supplies an empty HashMap, while the other constructor stores the
     * given map reference without copying it.
     */
    Map<String, Double> coords;

    public StationLocationDTO() {
        this(new HashMap<>());
    }

    public StationLocationDTO(Map<String, Double> coords) {
        this.coords = coords;
    }

    /**
     * True for a default instance, which makes it a check to run before reading coordinates.
     */
    public boolean isEmpty() {
        return coords.isEmpty();
    }

    /**
     * The map value is unboxed to a double, so a missing "lat" entry throws NullPointerException;
     * the same holds for "lon" below.
     */
    public double getLatitude() {
        return coords.get(LATITUDE_KEY);
    }

    public double getLongitude() {
        return coords.get(LONGITUDE_KEY);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StationLocationDTO)) {
            return false;
        }
        Map<String, Double> otherCoords = ((StationLocationDTO) o).getCoords();
        return coords == null ? otherCoords == null : coords.equals(otherCoords);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null map hashes to 59 + 43 = 102, and any other map gives 59 plus the
        // map's hash.
        return 59 + (coords == null ? 43 : coords.hashCode());
    }

}
