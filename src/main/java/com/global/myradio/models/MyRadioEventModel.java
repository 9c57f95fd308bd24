/*
 * Turns playback and rating events for a MyRadio track into event reports queued per station on
 * MyRadioMessageModel. Completion arrives with a Brand, which is converted to a station id; skips
 * and thumbs carry the station id directly. Thumb events report the track's full duration as play
 * time, while completion and skip use the time passed by the caller.
 */
package com.global.myradio.models;

import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.myradio.types.MyRadioDataDTO;
import com.global.guacamole.data.myradio.types.MyRadioEventType;
import com.global.guacamole.data.myradio.types.MyRadioTrackDTO;
import com.global.myradio.injection.MyRadioId;

public class MyRadioEventModel
{
    private MyRadioMessageModel messageModel;

    public MyRadioEventModel(MyRadioMessageModel messageModel)
    {
        this.messageModel = messageModel;
    }

    public void reportComplete(Brand brand, MyRadioTrackDTO track, int audioPlayTimeMs)
    {
        enqueueEventReport(brand, MyRadioEventType.COMPLETED, track, audioPlayTimeMs);
    }

    public void reportSkip(MyRadioId station, MyRadioTrackDTO track, int audioPlayTimeMs)
    {
        enqueueEventReport(station, MyRadioEventType.SKIP, track, audioPlayTimeMs);
    }

    void reportThumbUp(MyRadioId station, MyRadioTrackDTO track)
    {
        enqueueEventReport(station, MyRadioEventType.THUMB_UP, track, track.getDurationMs());
    }

    void reportThumbDown(MyRadioId station, MyRadioTrackDTO track)
    {
        enqueueEventReport(station, MyRadioEventType.THUMB_DOWN, track, track.getDurationMs());
    }

    /**
     * Converts the brand with MyRadioId.fromBrand and then follows the station-id overload, so
     * both entry points build the same report.
     */
    private void enqueueEventReport(Brand station, MyRadioEventType eventType, MyRadioTrackDTO track, int audioPlayTimeMs)
    {
        enqueueEventReport(MyRadioId.fromBrand(station), eventType, track, audioPlayTimeMs);
    }

    /**
     * Copies the track's station, playlist and id fields into the report; the numeric track id is
     * turned into its string form by concatenation, so 42 becomes "42".
     */
    private void enqueueEventReport(MyRadioId station, MyRadioEventType eventType, MyRadioTrackDTO track, int audioPlayTimeMs)
    {
        messageModel.enqueueEventReport(
                station,
                MyRadioDataDTO.builder()
                        .eventType(eventType)
                        .audioPlayTimeMs(audioPlayTimeMs)
                        .stationId(track.getStationId())
                        .playlistId(track.getPlaylistId())
                        .id(track.getId())
                        .trackId(track.getTrackId() + "")
                        .build()
        );
    }
}
