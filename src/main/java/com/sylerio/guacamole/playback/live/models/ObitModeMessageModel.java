/*
 * Emits true each time the obit mode message should be shown, which is when obit mode is on and
 * the stream type has just moved away from MyRadio. It combines the latest stream type with the
 * obit mode flag and keeps a one-shot flag in a field across emissions. The observable is built
 * once and returned by every call.
 */
package com.sylerio.guacamole.playback.live.models;

import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.StreamStatus;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier;
import com.global.myradio.models.IObitModeModel;

import io.reactivex.Observable;

public class ObitModeMessageModel implements IObitModeMessageModel {
    private IObitModeModel mObitModeModel;
    private IStreamObservable mStreamObservable;
    /**
     * Starts false, so no message is shown before a MyRadio stream has been seen. This state is
     * shared by every subscriber.
     */
    private boolean mObitModeMessageEnabled;
    private Observable<Boolean> mObitModeMessageObservable = null;

    public ObitModeMessageModel(IObitModeModel obitModeModel, IStreamObservable streamObservable) {
        mObitModeModel = obitModeModel;
        mStreamObservable = streamObservable;
    }

    private Observable<Boolean> createObitModeMessageObservable() {
        final Observable<StreamType> streamType = this.mStreamObservable
                .onStreamStatusChanged()
                .map(StreamStatus::getStreamIdentifier)
                .map(StreamIdentifier::getStreamType)
                .distinctUntilChanged();
        return Observable.combineLatest(streamType.map(StreamType.MYRADIO::equals),
                this.mObitModeModel.getObitModeObservable().distinctUntilChanged(),
                (isCurrentMyRadio, isObitModeEnabled) -> {
                    // Example: MyRadio with obit on gives false and arms the flag. Switching to a
                    // live stream with obit still on gives true and disarms it, so the message
                    // shows once per exit from MyRadio.
                    boolean shouldShowObitImage = !isCurrentMyRadio && isObitModeEnabled && mObitModeMessageEnabled;
                    mObitModeMessageEnabled = isCurrentMyRadio; //Enable the image for next time if we're leaving MyRadio

                    return shouldShowObitImage;
                })
                .filter(show -> show);

    }

    @Override
    public Observable<Boolean> getObitModeMessageObservable() {
        if(mObitModeMessageObservable == null) {
            mObitModeMessageObservable = createObitModeMessageObservable();
        }
        return mObitModeMessageObservable;
    }
}
