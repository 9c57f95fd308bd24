/*
 * Queues downloads with the system DownloadManager and reads their progress back. download
 * enqueues a request and returns the manager's id. observe polls buildDownloadingStatus with that
 * id until the state is finished, and turns a failed state into a DownloadException. cancel
 * removes the id from the manager.
 */
package com.sylerio.guacamole.storage;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.global.core.analytics.AnalyticsLogger;
import com.global.core.download.DownloadException;
import com.global.core.download.DownloadingStatus;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.storage.Preferences;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Hands downloads to the system DownloadManager and reads their state back from it.
 */
public class DownloadManagerHelper implements IDownloadManagerHelper {

    // DownloadManager reports no progress callbacks, so the state is polled.
    private static final long POLL_INTERVAL_MS = 500L;

    private final DownloadManager mDownloadManager;

    @Inject
    Preferences preferences;

    @Inject
    AnalyticsLogger analyticsLogger;

    @Inject
    public DownloadManagerHelper(Context context) {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Override
    public long download(String remoteUrl, String filePath, String notificationTitle, String mimeType) {
        // The metered-network preference is read once, here, so a later change does not affect a
        // request already queued. The notification stays visible while the download runs.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(remoteUrl))
                .setTitle(notificationTitle)
                .setMimeType(mimeType)
                .setDestinationUri(Uri.fromFile(new File(filePath)))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setAllowedOverMetered(preferences.getDownloadOverMeteredNetwork().get());
        return mDownloadManager.enqueue(request);
    }

    /**
     * Polling starts at once and repeats every 500 ms, and a status equal to the previous one is
     * dropped. The first finished status (DONE, NONE or a failure) ends the stream, and a failure
     * arrives as an error instead of a value. For example, polls of PENDING, RUNNING, RUNNING at
     * the same progress, then DONE emit PENDING, RUNNING and DONE, then complete.
     */
    @Override
    public Observable<DownloadingStatus> observe(long downloadId, String filePath) {
        // StorageModel hands out -1 for a file that was already on disk.
        if (downloadId == -1L) {
            // With no id to query, a single status comes from the file on disk: COMPLETE if it
            // exists, otherwise NONE. The stream then completes.
            return Observable.just(new File(filePath).exists()
                    ? DownloadingStatus.Companion.getCOMPLETE()
                    : DownloadingStatus.Companion.getNONE());
        }
        // A failure reaches the caller as a DownloadException with its state, which the downloads
        // model records against the episode (the retry on start looks for it).
        return Observable.interval(0L, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .flatMapSingle(tick -> buildDownloadingStatus(downloadId))
                .distinctUntilChanged()
                .takeUntil((DownloadingStatus status) -> isFinished(status.getDownloadState()))
                .flatMap(status -> isFailed(status.getDownloadState())
                        ? Observable.<DownloadingStatus>error(new DownloadException(status.getDownloadState()))
                        : Observable.just(status));
    }

    @Override
    public void cancel(long downloadId) {
        // After removal the id has no row, so the next poll in observe gets NONE and that stream
        // completes without an error.
        mDownloadManager.remove(downloadId);
    }

    /**
     * A download the manager no longer knows gives NONE.
     */
    public Single<DownloadingStatus> buildDownloadingStatus(long downloadId) {
        return Single.fromCallable(() -> {
            try (Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(downloadId))) {
                // A null cursor or no row for the id gives NONE; the try-with-resources still
                // closes the cursor on this early return.
                if (cursor == null || !cursor.moveToFirst()) {
                    return DownloadingStatus.Companion.getNONE();
                }
                // A missing column throws here. The exception becomes the Single's error, which
                // ends observe's stream with that error.
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                int reason = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON));
                long total = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                long soFar = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                DownloadState state = toDownloadState(status, reason);
                // Each call that reads a failed row logs once. observe stops at the first failed
                // status, so one subscription logs a failure once.
                if (status == DownloadManager.STATUS_FAILED) {
                    analyticsLogger.logException(new Exception("Download " + downloadId + " failed, reason " + reason));
                }
                // DONE is always 100. Otherwise progress is the percentage rounded down, e.g. 1500
                // of 4000 bytes gives 37. A total of zero or less, as before the size is known,
                // gives 0.
                return DownloadingStatus.Companion.builder()
                        .downloadState(state)
                        .progress(state == DownloadState.DONE ? 100 : total > 0 ? (int) (soFar * 100 / total) : 0)
                        .build();
            }
        });
    }

    private static DownloadState toDownloadState(int status, int reason) {
        switch (status) {
            case DownloadManager.STATUS_SUCCESSFUL:
                return DownloadState.DONE;
            case DownloadManager.STATUS_RUNNING:
                return DownloadState.RUNNING;
            case DownloadManager.STATUS_PENDING:
                return DownloadState.PENDING;
            case DownloadManager.STATUS_PAUSED:
                return DownloadState.PAUSED;
            case DownloadManager.STATUS_FAILED:
                // Only insufficient space has its own failed state; every other reason becomes
                // FAILED_UNKNOWN.
                return reason == DownloadManager.ERROR_INSUFFICIENT_SPACE
                        ? DownloadState.FAILED_INSUFFICIENT_SPACE
                        : DownloadState.FAILED_UNKNOWN;
            default:
                return DownloadState.NONE;
        }
    }

    private static boolean isFinished(DownloadState state) {
        // Because NONE counts as finished, polling ends for an id the manager has dropped, and for
        // any unlisted status, instead of going on forever.
        return state == DownloadState.DONE || state == DownloadState.NONE || isFailed(state);
    }

    private static boolean isFailed(DownloadState state) {
        return state == DownloadState.FAILED_UNKNOWN || state == DownloadState.FAILED_INSUFFICIENT_SPACE;
    }
}
