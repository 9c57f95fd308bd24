/*
 * Holds the parsed details of a single ad in public fields that callers read and write directly;
 * only the extras object sits behind a getter and setter, which store and return the reference as
 * given.
 */
package com.obleno.sdk.csapi;

import com.obleno.sdk.csapi.adinfo.vo.MediaFile;
import com.obleno.sdk.csapi.adinfo.vo.tracking.AdTracking;
import com.obleno.sdk.csapi.extras.AdExtras;

public class AdResponse {

    public String adID;
    public String adSystem;
    public String adTitle;
    public MediaFile mediaFile;
    public int duration;
    public AdTracking adTracking;
    public String clickThru;
    public int position;
    public String context;

    protected AdExtras extras;

    public AdExtras getExtras() {
        return extras;
    }

    public void setExtras(AdExtras extras) {
        this.extras = extras;
    }
}
