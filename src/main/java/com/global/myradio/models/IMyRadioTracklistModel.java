package com.global.myradio.models;

import com.global.corecontracts.ITracklistObservable;

/**
 * The My Radio tracklist as the playbar reads it.
 */
public interface IMyRadioTracklistModel extends ITracklistObservable {
}
