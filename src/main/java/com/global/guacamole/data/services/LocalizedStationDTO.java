/*
 * Flattens a service and its station into one record of id, names, sort order and parent id, which
 * sorts by sort order.
 */
package com.global.guacamole.data.services;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * A station rendered in the current locale.
 */
@Data
@Builder
@AllArgsConstructor
public class LocalizedStationDTO implements Comparable<LocalizedStationDTO> {

    private final int id;
    private final String name;
    private final String displayName;
    private final int sortOrder;
    private final int parentId;

    public LocalizedStationDTO(ServiceDTO service) {
        // The service must have a station, because both names are read from it.
        StationDTO station = service.getStation();

        this.id = service.getId();
        this.name = station.getName();
        this.displayName = station.getDisplayName();
        this.sortOrder = service.getSortOrder();
        // A missing parent id is stored as 0, so the field never holds null.
        this.parentId = service.getParentId() == null ? 0 : service.getParentId();
    }

    @Override
    public int compareTo(LocalizedStationDTO localizedStationDto) {
        // The sign of the difference sets the order: for example, 3 against 7 gives -4, so the
        // first station sorts earlier, and equal sort orders give 0 even when other fields differ.
        return sortOrder - localizedStationDto.sortOrder;
    }

}
