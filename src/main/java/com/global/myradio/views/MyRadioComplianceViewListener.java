package com.global.myradio.views;

/**
 * What the listener does in the compliance dialog.
 */
public interface MyRadioComplianceViewListener {

    /**
     * Closing without choosing, as distinct from complianceRejected.
     */
    void dismiss();

    void complianceRejected();

    void complianceAccepted();

    void termsClicked();
}
