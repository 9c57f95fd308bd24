package com.global.myradio.models;

/**
 * Tells the listener when My Radio had to start a new session or gave up retrying.
 */
public interface IMyRadioErrorMessageModel {

    /**
     * Implementations post user-facing errors, and callers get nothing back to check.
     */
    void postInvalidSessionMessage();

    void postRetriesExceededMessage();
}
