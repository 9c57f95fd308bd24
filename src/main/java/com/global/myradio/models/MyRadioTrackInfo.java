package com.global.myradio.models;

import com.global.guacamole.data.myradio.types.MyRadioPresenterLinkDTO;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.data.ITrackInfo;
import com.global.guacamole.playback.tracks.data.TrackInfo;

/**
 * A My Radio playlist item as shown in the tracklist and playbar: the display details plus the
 * playlist item it came from and the listener's like score for it.
 */
public class MyRadioTrackInfo extends TrackInfo {

    /**
     * Built from empty strings and MyRadioTrackDTO.EMPTY; the presenter uses it when there is no
     * current track.
     */
    public static final MyRadioTrackInfo EMPTY = new MyRadioTrackInfo("", "", "", "", MyRadioTrackDTO.EMPTY);

    private final MyRadioTrackDTO mTrack;
    private final int mScore;

    public MyRadioTrackInfo(String title, String artist, String imageUrl, String imageThumbnailUrl, MyRadioTrackDTO track) {
        super(StreamType.MYRADIO, title, artist, imageUrl, imageThumbnailUrl, track.isSkippable(), track.getType());
        mTrack = track;
        // Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2.
        mScore = Math.round(track.getUserActions().getScore());
    }

    /**
     * Copies the given info with a new score; info that did not come from a playlist item (a live
     * episode, say) keeps no item.
     */
    public MyRadioTrackInfo(ITrackInfo info, int score) {
        super(StreamType.MYRADIO, info.getTitle(), info.getArtist(), info.getImageUrl(), info.getImageThumbnailUrl(), info.isSkippable(), info.getTrackType());
        mTrack = info instanceof MyRadioTrackInfo ? ((MyRadioTrackInfo) info).mTrack : MyRadioTrackDTO.EMPTY;
        mScore = score;
    }

    /**
     * The playlist item id, which removing a track goes by.
     */
    public int getId() {
        return mTrack.getId();
    }

    public int getTrackId() {
        return mTrack.getTrackId();
    }

    public int getScore() {
        return mScore;
    }

    public MyRadioPresenterLinkDTO getPresenterLink() {
        return mTrack.getPresenterLink();
    }

    @Override
    public boolean equals(Object other) {
        // The playlist item id is added to the base check, so the same song held as two playlist
        // items gives two unequal entries.
        return super.equals(other) && other instanceof MyRadioTrackInfo && ((MyRadioTrackInfo) other).getId() == getId();
    }
}
