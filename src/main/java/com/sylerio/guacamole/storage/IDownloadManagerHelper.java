/*
 * Starts, observes and cancels file downloads; the long id returned by download is what observe
 * and cancel take.
 */
package com.sylerio.guacamole.storage;

import com.global.core.download.DownloadingStatus;

import io.reactivex.Observable;

public interface IDownloadManagerHelper {
    long download(String remoteUrl, String filePath, String notificationTitle, String mimeType);

    Observable<DownloadingStatus> observe(long downloadId, String filePath);

    void cancel(long downloadId);
}
