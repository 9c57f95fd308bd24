/*
 * Loads the episodes whose show has one of the given schedule-show ids, joining each episode row
 * to its show and turning every result row into a ShowDownload that pairs a ShowsEntity with an
 * EpisodesEntity. The SQL and its bound arguments are built at call time, but the query itself
 * runs inside the Callable handed to RxRoom, so nothing touches the database until the returned
 * Single is subscribed. Values stored as numbers or text but held as richer types pass through one
 * shared ConvertersDb instance.
 */
package com.global.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.global.guacamole.download.CategoryItem;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MyLibraryDao_Impl implements MyLibraryDao {
  /**
   * Database the query runs against; it is supplied once at construction and used by every
   * subscription.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance reused for every row; it turns stored ints, strings and Long values
   * into ShowType, DownloadState, category lists and Date values.
   */
  private final ConvertersDb __convertersDb = new ConvertersDb();

  public MyLibraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Single<List<ShowDownload>> loadEpisodesByScheduleShowsIds(List<String> scheduleShowIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Show columns get a SHOW_ prefix so they do not collide with same-named episode columns
    // pulled in by episodes.*, such as TITLE, AUTHOR and IMAGE_URL; the cursor lookups below
    // depend on these exact aliases.
    _stringBuilder.append("SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    PK_SHOW_ID as SHOW_PK_SHOW_ID,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SHOW_ID as SHOW_SHOW_ID,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    BRAND as SHOW_BRAND,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.TITLE AS SHOW_TITLE,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.AUTHOR AS SHOW_AUTHOR,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    SHOW_TYPE as SHOW_SHOW_TYPE,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    shows.IMAGE_URL AS SHOW_IMAGE_URL,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    DESCRIPTION as SHOW_DESCRIPTION,");
    _stringBuilder.append("\n");
    // There is no AS keyword here, but SQL still treats the bare name after the column as its
    // alias, so the column arrives as SHOW_CATEGORIES.
    _stringBuilder.append("                    CATEGORIES SHOW_CATEGORIES,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    ");
    _stringBuilder.append("episodes.*");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM episodes");
    _stringBuilder.append("\n");
    _stringBuilder.append("        INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE SCHEDULE_SHOW_ID IN (");
    final int _inputSize = scheduleShowIds.size();
    // One ? per id, comma separated: three ids produce (?,?,?), so the placeholder count always
    // equals the number of values bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite arguments are 1-based, so binding starts at 1 and advances once per id, keeping each
    // value aligned with its placeholder.
    int _argIndex = 1;
    for (String _item : scheduleShowIds) {
      if (_item == null) {
        // A null id is bound as SQL NULL; an IN comparison against NULL is never true, so it adds
        // no rows.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement was bound above and is captured by this Callable, so each subscription reruns
    // the same query with the same ids.
    return RxRoom.createSingle(new Callable<List<ShowDownload>>() {
      @Override
      public List<ShowDownload> call() throws Exception {
        // The false argument means the live cursor is read directly rather than a copy of it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per query, not per row; a missing alias or column
          // name throws here before any row is read.
          final int _cursorIndexOfShowPkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_PK_SHOW_ID");
          final int _cursorIndexOfShowScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_ID");
          final int _cursorIndexOfShowBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_BRAND");
          final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TITLE");
          final int _cursorIndexOfShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AUTHOR");
          final int _cursorIndexOfShowShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_TYPE");
          final int _cursorIndexOfShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IMAGE_URL");
          final int _cursorIndexOfShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_DESCRIPTION");
          final int _cursorIndexOfShowCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_CATEGORIES");
          final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
          final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
          final int _cursorIndexOfExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
          final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          // Sized to the row count up front so the list does not grow while rows are added.
          final List<ShowDownload> _result = new ArrayList<ShowDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowsEntity _tmpShow;
            // The show is built only if at least one of its ten columns is non-null; a row where
            // all of them are null yields a null show rather than an object full of defaults.
            if (! (_cursor.isNull(_cursorIndexOfShowPkShowId) && _cursor.isNull(_cursorIndexOfShowScheduleShowId) && _cursor.isNull(_cursorIndexOfShowShowId) && _cursor.isNull(_cursorIndexOfShowBrand) && _cursor.isNull(_cursorIndexOfShowTitle) && _cursor.isNull(_cursorIndexOfShowAuthor) && _cursor.isNull(_cursorIndexOfShowShowType) && _cursor.isNull(_cursorIndexOfShowImageUrl) && _cursor.isNull(_cursorIndexOfShowDescription) && _cursor.isNull(_cursorIndexOfShowCategories))) {
              final long _tmpPkShowId;
              _tmpPkShowId = _cursor.getLong(_cursorIndexOfShowPkShowId);
              final int _tmpScheduleShowId;
              _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfShowScheduleShowId);
              final String _tmpShowId;
              _tmpShowId = _cursor.getString(_cursorIndexOfShowShowId);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfShowBrand);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfShowTitle);
              final String _tmpAuthor;
              _tmpAuthor = _cursor.getString(_cursorIndexOfShowAuthor);
              final ShowType _tmpShowType;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfShowShowType);
              // SHOW_TYPE is stored as an int and mapped to the enum by the shared converter.
              _tmpShowType = __convertersDb.intToShowType(_tmp);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfShowImageUrl);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfShowDescription);
              final List<CategoryItem> _tmpCategories;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfShowCategories);
              // Categories are held in one text column and expanded into a list by the converter.
              _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
              // No selected column feeds the fourth constructor argument, so it is always null on
              // shows loaded here.
              _tmpShow = new ShowsEntity(_tmpPkShowId,_tmpScheduleShowId,_tmpShowId,null,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpImageUrl,_tmpDescription,_tmpCategories);
            } else {
              _tmpShow = null;
            }
            final EpisodesEntity _tmpEpisode;
            // Same all-null rule for the episode's seventeen columns: any non-null value makes an
            // EpisodesEntity, otherwise the pair gets a null episode.
            if (! (_cursor.isNull(_cursorIndexOfPkEpisodeId) && _cursor.isNull(_cursorIndexOfFkShowId) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfHref) && _cursor.isNull(_cursorIndexOfAirtime) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfPubDate) && _cursor.isNull(_cursorIndexOfExtPubDate) && _cursor.isNull(_cursorIndexOfRemoteUrl) && _cursor.isNull(_cursorIndexOfDownloadManagerId) && _cursor.isNull(_cursorIndexOfDownloadState) && _cursor.isNull(_cursorIndexOfDownloadTime) && _cursor.isNull(_cursorIndexOfFilepath) && _cursor.isNull(_cursorIndexOfImageUrl))) {
              final long _tmpPkEpisodeId;
              _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
              final long _tmpFkShowId;
              _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
              final String _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              final String _tmpHref;
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
              final Date _tmpAirtime;
              final Long _tmp_2;
              // AIRTIME is checked for NULL first so a missing value reaches the converter as a
              // null Long instead of being read as a number, letting it return a null Date.
              if (_cursor.isNull(_cursorIndexOfAirtime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfAirtime);
              }
              _tmpAirtime = __convertersDb.fromTimestamp(_tmp_2);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpAuthor_1;
              _tmpAuthor_1 = _cursor.getString(_cursorIndexOfAuthor);
              final long _tmpSize;
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              final String _tmpPubDate;
              _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
              final String _tmpExtPubDate;
              _tmpExtPubDate = _cursor.getString(_cursorIndexOfExtPubDate);
              final String _tmpRemoteUrl;
              _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
              final long _tmpDownloadManagerId;
              _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
              final DownloadState _tmpDownloadState;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfDownloadState);
              // Download state is stored as an int and mapped to DownloadState by the converter.
              _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
              final Date _tmpDownloadTime;
              final Long _tmp_4;
              // DOWNLOAD_TIME gets the same null check as AIRTIME before conversion.
              if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDownloadTime);
              }
              _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_4);
              final String _tmpFilepath;
              _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
              final String _tmpImageUrl_1;
              _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpEpisode = new EpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle_1,_tmpAuthor_1,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilepath,_tmpImageUrl_1);
            } else {
              _tmpEpisode = null;
            }
            // Either half of the pair may be null after the checks above; the row is added
            // regardless.
            final ShowDownload _item_1 = new ShowDownload(_tmpShow,_tmpEpisode);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a lookup or conversion throws
          // mid-loop.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement goes back to Room only when this Callable is garbage collected,
        // since any later subscription reuses it until then.
        _statement.release();
      }
    });
  }
}
