/*
 * Downloads audio files into app storage and tracks or removes them through
 * IDownloadManagerHelper. downloadFile builds a local path from the relative path and skips the
 * download when the file is already there. The id it returns, or the one from retryDownloadFile,
 * is what getDownloadingStatus and deleteFromDownloads take.
 */
package com.sylerio.guacamole.storage;

import com.global.core.IFileUtils;
import com.global.core.download.DownloadingStatus;
import com.global.guacamole.playback.download.models.DownloadEpisodeFailed;
import com.global.guacamole.types.Logger;

import io.reactivex.Observable;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Pair;

@Singleton
public class StorageModel {

    public static final long FILE_EXISTS_DOWNLOAD_ID = -1;

    private static final Logger LOG = Logger.FACTORY.create(StorageModel.class);
    private static final int MAX_FILEPATH_CHAR_COUNT = 127;

    @Inject
    public StorageModel() {
    }

    @Inject
    IDownloadManagerHelper downloadManagerHelper;

    @Inject
    IFileUtils fileUtils;

    public Pair<Long, String> downloadFile(String remoteUrl, String relativePath, String title) {
        String filePathString = createAndValidateFilepath(relativePath);
        if (fileUtils.fileExists(filePathString)) {
            // -1 equals FILE_EXISTS_DOWNLOAD_ID and is returned with the path when the file
            // exists, since no download is started.
            return new Pair<>(-1L, filePathString);
        }
        return new Pair<>(downloadManagerHelper.download(remoteUrl, filePathString, title, "audio/mp4"), filePathString);

    }

    public Long retryDownloadFile(DownloadEpisodeFailed event) {
        // Uses the event's stored path as it is, with no existence check and no path trimming.
        return downloadManagerHelper.download(event.getRemoteUrl(), event.getFilePath(), event.getTitle(), "audio/mp4");
    }

    public Observable<DownloadingStatus> getDownloadingStatus(long downloadID, final String filePath) {
        return downloadManagerHelper.observe(downloadID, filePath);
    }

    private String createAndValidateFilepath(String relativePath) {
        // Drops any query string, so with files dir /f, "ep.m4a?x=1" gives "/f/ep.m4a"; a path
        // over 127 characters keeps only its first 127.
        int questionMarkIndex = relativePath.indexOf('?');
        String localFileName = questionMarkIndex != -1
                ? relativePath.substring(0, questionMarkIndex)
                : relativePath;
        String filesDir = fileUtils.getFilesDir();
        String filePathString = filesDir + "/" + localFileName;

        // Truncate to the maximum allowed path length
        if (filePathString.length() > MAX_FILEPATH_CHAR_COUNT) {
            return filePathString.substring(0, MAX_FILEPATH_CHAR_COUNT);
        }

        return filePathString;
    }

    public void deleteFromDownloads(long downloadId, String filePath) {
        downloadManagerHelper.cancel(downloadId);
        new File(filePath).delete();
    }

}
