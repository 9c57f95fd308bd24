/*
 * Immutable, serializable record of one track, built either through the Lombok builder or by Gson
 * from JSON whose snake_case keys are mapped by @SerializedName. The stream URL and expiry both
 * come from the first link typed AAC_64, while presenter details are parsed from the JSON held in
 * the first CLICKABLE_URL link's url. Equality, hash code and ordering all look only at id, so two
 * tracks with the same id but different titles count as equal.
 */
package com.global.guacamole.data.myradio.types;

import com.global.guacamole.data.myradio.MyRadioUserActionsDTO;
import com.global.guacamole.data.tracks.TrackType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;
import lombok.AllArgsConstructor;
import lombok.Builder;

@AllArgsConstructor
@Builder
public class MyRadioTrackDTO implements Serializable, Comparable<MyRadioTrackDTO> {

    /**
     * Shared placeholder from the private constructor: zero numbers, empty title and artist,
     * UNKNOWN type, no links, and a null globalTrackID.
     */
    public static final MyRadioTrackDTO EMPTY = new MyRadioTrackDTO();

    /**
     * Gson fills this from the JSON key station_id; fields without the annotation are read under
     * their own names.
     */
    @SerializedName("station_id")
    private final int stationId;

    @SerializedName("playlist_id")
    private final int playlistId;

    private final int id;

    @SerializedName("track_id")
    private final int trackId;

    private final String globalTrackID;

    private final String title;

    private final String artist;

    @SerializedName("crossfade")
    private final int crossfadeMs;

    @SerializedName("duration")
    private final int durationMs;

    private final boolean isSkippable;

    private final MyRadioUserActionsDTO userActions;

    private final int endOffset;

    private final boolean isLikable;

    private final boolean isSharable;

    private final boolean isVisible;

    private final TrackType type;

    private final List<MyRadioPlaylistItemLinkDTO> links;

    private final long expireAt;

    /**
     * Only used for EMPTY, so that the placeholder never carries null strings, actions or links.
     */
    private MyRadioTrackDTO() {
        stationId = 0;
        playlistId = 0;
        id = 0;
        trackId = 0;
        title = "";
        artist = "";
        crossfadeMs = 0;
        durationMs = 0;
        isSkippable = false;
        userActions = new MyRadioUserActionsDTO();
        endOffset = 0;
        globalTrackID = null;
        isLikable = false;
        isSharable = false;
        isVisible = false;
        type = TrackType.UNKNOWN;
        links = new ArrayList<>();
        expireAt = 0;
    }

    private Optional<MyRadioPlaylistItemLinkDTO> getAACLink() {
        // Takes the first match in list order, so a later AAC_64 link is ignored.
        return StreamSupport.stream(links).filter(obj -> obj.getType().equals("AAC_64")).findFirst();
    }

    public String getAACUrl() {
        // Gives an empty string, not null, when no AAC_64 link exists.
        return getAACLink().map(MyRadioPlaylistItemLinkDTO::getUrl).orElse("");
    }

    public MyRadioPresenterLinkDTO getPresenterLink() {
        // The clickable link's url carries the presenter link as JSON
        return StreamSupport.stream(links).filter(obj -> obj.getType().equals("CLICKABLE_URL"))
                .findFirst()
                .map(obj -> {
                    // Needs the custom deserializer because the content-type field is not built by
                    // Gson's defaults; a new Gson is made on every call.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(MyRadioPresenterLinkContentType.class, new MyRadioPresenterLinkContentType.Deserializer())
                            .create();
                    // Returns null when no CLICKABLE_URL link exists.
                    return gson.fromJson(obj.getUrl(), MyRadioPresenterLinkDTO.class);
                })
                .orElse(null);
    }

    public boolean equals(MyRadioTrackDTO dto) {
        return this.id == dto.id;
    }

    @Override
    public boolean equals(Object object) {
        // Hands off to the id-only overload, so any object that is not a track is unequal.
        return object instanceof MyRadioTrackDTO && equals((MyRadioTrackDTO) object);
    }

    @Override
    public int hashCode() {
        // Uses id to match equals, so equal tracks share a hash.
        return id;
    }

    @Override
    public String toString() {
        return "MyRadioTrackDTO{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", track_id=" + trackId +
                ", globalTrackID='" + globalTrackID + '\'' +
                '}';
    }

    @Override
    public int compareTo(MyRadioTrackDTO dto) {
        // Orders by ascending id: ids 5 and 3 give 2, placing 5 after 3.
        return this.id - dto.id;
    }

    public long getExpiryMs() {
        Optional<Long> seconds = getAACLink().map(MyRadioPlaylistItemLinkDTO::getExpirySeconds);
        // The AAC link's expiry wins and is scaled to milliseconds, so 120 seconds gives 120000;
        // only without that link is expireAt returned as is.
        return seconds.isPresent() ? seconds.get() * 1000 : expireAt;
    }

    public int getStationId() {
        return stationId;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public int getId() {
        return id;
    }

    public int getTrackId() {
        return trackId;
    }

    public String getGlobalTrackID() {
        return globalTrackID;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public int getCrossfadeMs() {
        return crossfadeMs;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public boolean isSkippable() {
        return isSkippable;
    }

    public MyRadioUserActionsDTO getUserActions() {
        return userActions;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public boolean isLikable() {
        return isLikable;
    }

    public boolean isSharable() {
        return isSharable;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public TrackType getType() {
        return type;
    }

    public int crossfadeTimestamp() {
        // Offset into the track where the crossfade starts, in the units of both fields: 180000
        // duration minus 5000 crossfade gives 175000.
        return this.durationMs - this.crossfadeMs;
    }

    public List<MyRadioPlaylistItemLinkDTO> getLinks() {
        return links;
    }

    // Builder defaults for values left unset
    public static class MyRadioTrackDTOBuilder {
        /**
         * Lombok merges these initial values into the generated builder, so an unset type stays
         * UNKNOWN and unset links become an immutable empty list, which the link lookups can
         * stream without a null check.
         */
        private TrackType type = TrackType.UNKNOWN;
        private List<MyRadioPlaylistItemLinkDTO> links = Collections.emptyList();
    }
}
