/*
 * Maps catchup episodes and their shows between Java objects and two SQLite tables,
 * catchup_episodes and catchup_shows, through a RoomDatabase. Writes run synchronously, each in
 * its own transaction, using insertion and deletion adapters or reusable update statements built
 * once in the constructor. Reads bind their arguments when called and return RxJava Single or
 * Flowable streams. Each stream's callable runs the query, walks the cursor and converts every row
 * with the shared ConvertersDb for dates, download state and show type. Flowable reads re-run
 * whenever a table they list changes, so observers see fresh lists after writes to those tables.
 */
package com.global.db.dao.catchup;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.CatchupEpisodeEntity;
import com.global.db.CatchupEpisodeWithExtras;
import com.global.db.CatchupShowEntity;
import com.global.db.ConvertersDb;
import com.global.db.EpisodeDownloadSummary;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CatchupEpisodesDao over a single RoomDatabase. Every field is final and set in the
 * constructor, so one instance, with its pooled statements, serves all callers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CatchupEpisodesDao_Impl implements CatchupEpisodesDao {
  // Database that owns the connection; every write method begins and ends its transaction here,
  // and every read queries through it.
  private final RoomDatabase __db;

  // Writes one CatchupEpisodeEntity per bind with INSERT OR REPLACE. Saving an episode whose key
  // is already stored overwrites the stored row instead of failing.
  private final EntityInsertionAdapter<CatchupEpisodeEntity> __insertionAdapterOfCatchupEpisodeEntity;

  // Writes shows with INSERT OR IGNORE. An existing show row is left untouched, so its stored
  // subscription and auto-download flags keep their values.
  private final EntityInsertionAdapter<CatchupShowEntity> __insertionAdapterOfCatchupShowEntity;

  // One converter serves both directions of the mapping: dates to and from Long timestamps,
  // DownloadState to and from int, and int to ShowType. Reads decode with it exactly what the
  // adapters encoded with it.
  private final ConvertersDb __convertersDb = new ConvertersDb();

  // Deletes episodes by EPISODE_ID only; every other field of the entity passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<CatchupEpisodeEntity> __deletionAdapterOfCatchupEpisodeEntity;

  // Compiled statement reused by updateDownloadState; each use must acquire it and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  // Reused by updateDownloadId to set the manager id, state and download date of one episode in a
  // single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadId;

  // Builds every adapter and shared statement against the given database. Each one supplies its
  // SQL text through createQuery, which is used when a statement is acquired.
  public CatchupEpisodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatchupEpisodeEntity = new EntityInsertionAdapter<CatchupEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below, from 1 for EPISODE_ID to 11 for
        // UNIVERSAL_LINK. Adding a column means updating both this list and every index after it.
        return "INSERT OR REPLACE INTO `catchup_episodes` (`EPISODE_ID`,`SHOW_ID`,`START_DATE`,`END_DATE`,`FILE_URL`,`FILEPATH`,`DOWNLOAD_MANAGER_ID`,`DOWNLOAD_STATE`,`DOWNLOAD_DATE`,`SEEN`,`UNIVERSAL_LINK`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupEpisodeEntity value) {
        // A null string is bound as SQL NULL. Android's bindString rejects null, which is why each
        // nullable string is checked first.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShowId());
        }
        // When the converter returns null, START_DATE is stored as NULL. The read queries divide
        // START_DATE by 1000, treating it as milliseconds since the Unix epoch.
        final Long _tmp = __convertersDb.dateToTimestamp(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __convertersDb.dateToTimestamp(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getFileRemoteUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileRemoteUrl());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilePath());
        }
        // Bound with no null check, so this column always receives a number.
        stmt.bindLong(7, value.getDownloadManagerId());
        // The state is stored as an integer via downloadStateToTnt. Reads turn it back with
        // intToDownloadState, and the DOWNLOAD_STATE filters in updateDownloadState and the
        // summary query compare against this same encoding.
        stmt.bindLong(8, __convertersDb.downloadStateToTnt(value.getDownloadState()));
        final Long _tmp_3 = __convertersDb.dateToTimestamp(value.getDownloadDate());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Integer _tmp_4;
        // Tri-state flag: null is stored as NULL, true as 1 and false as 0. This lets reads tell
        // an unset seen flag apart from false.
        final Boolean _tmp_5 = value.getSeen();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        if (value.getUniversalLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUniversalLink());
        }
      }
    };
    this.__insertionAdapterOfCatchupShowEntity = new EntityInsertionAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine columns are bound at indexes 1 to 9 below. STATION_ID, IS_SUBSCRIBED and
        // AUTODOWNLOAD are bound with no null check.
        return "INSERT OR IGNORE INTO `catchup_shows` (`SHOW_ID`,`TITLE`,`DESCRIPTION`,`IMAGE_URL`,`BRAND`,`STATION_ID`,`STATION_NAME`,`IS_SUBSCRIBED`,`AUTODOWNLOAD`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupShowEntity value) {
        if (value.getShowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getShowId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        stmt.bindLong(6, value.getStationId());
        if (value.getStationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStationName());
        }
        // Booleans are stored as 1 for true and 0 for false.
        final int _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    this.__deletionAdapterOfCatchupEpisodeEntity = new EntityDeletionOrUpdateAdapter<CatchupEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on EPISODE_ID alone. An entity with a null id binds NULL, and since NULL equals
        // nothing in SQL, nothing is deleted.
        return "DELETE FROM `catchup_episodes` WHERE `EPISODE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupEpisodeEntity value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by DOWNLOAD_MANAGER_ID rather than episode id, so every episode row carrying that
        // manager id gets the new state.
        final String _query = "UPDATE catchup_episodes SET DOWNLOAD_STATE = ? WHERE DOWNLOAD_MANAGER_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The three SET values and the WHERE key take indexes 1 to 4 in this order, matching the
        // binds in updateDownloadId.
        final String _query = "UPDATE catchup_episodes SET DOWNLOAD_MANAGER_ID = ?, DOWNLOAD_STATE = ?, DOWNLOAD_DATE = ? WHERE EPISODE_ID == ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back every row of the batch.
  @Override
  public List<Long> saveEpisodes(final List<CatchupEpisodeEntity> episodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one SQLite row id per entity, in list order; for example, a list of three episodes
      // yields three ids.
      final List<Long> _result = __insertionAdapterOfCatchupEpisodeEntity.insertAndReturnIdsList(episodes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces a single episode in its own transaction and returns the row id of the row
  // written.
  @Override
  public long insert(final CatchupEpisodeEntity episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCatchupEpisodeEntity.insertAndReturnId(episode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one show. Because of OR IGNORE, a show that is already stored adds no row, and the id
  // returned is -1 rather than the existing row id.
  @Override
  public long insert(final CatchupShowEntity show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCatchupShowEntity.insertAndReturnId(show);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by episode id inside a transaction. Deleting an episode that is not stored changes
  // nothing and does not throw.
  @Override
  public void deleteEpisode(final CatchupEpisodeEntity episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed; that count is discarded here.
      __deletionAdapterOfCatchupEpisodeEntity.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs CatchupEpisodesDao.DefaultImpls.insert with this instance inside one transaction. Writes
  // it makes through this DAO join this outer transaction, so they commit together or are all
  // rolled back.
  @Override
  public void insert(final CatchupShowEntity show, final CatchupEpisodeEntity episode) {
    __db.beginTransaction();
    try {
      CatchupEpisodesDao.DefaultImpls.insert(CatchupEpisodesDao_Impl.this, show, episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadState(final long downloadId, final DownloadState downloadState) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction begins. The release in finally returns the shared
    // statement even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
    int _argIndex = 1;
    // Index 1 holds the new state, encoded with the same converter the insert adapter uses; index
    // 2 holds the WHERE key.
    _stmt.bindLong(_argIndex, __convertersDb.downloadStateToTnt(downloadState));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadId);
    __db.beginTransaction();
    try {
      // The count of rows changed is returned by this call but not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadState.release(_stmt);
    }
  }

  // Unlike updateDownloadState, the state is written as the raw int given, with no converter.
  // Callers must pass the encoding downloadStateToTnt produces, or intToDownloadState will decode
  // the stored value differently.
  @Override
  public void updateDownloadId(final String episodeId, final long downloadManagerId, final int state,
      final Date downloadDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadManagerId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
    // When the converter returns null, DOWNLOAD_DATE is set to NULL.
    final Long _tmp = __convertersDb.dateToTimestamp(downloadDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    // A null episodeId binds NULL, which no row can match, so the update then changes nothing.
    if (episodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, episodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadId.release(_stmt);
    }
  }

  // Emits the episodes of one show that are still inside their availability window, each joined
  // with the show's BRAND and IMAGE_URL, and emits again whenever either table changes.
  @Override
  public Flowable<List<CatchupEpisodeWithExtras>> loadEpisodesByShowId(final String showId,
      final int daysToExpire) {
    // The window test turns START_DATE from milliseconds into seconds, then adds daysToExpire days
    // through the modifier '+' || ? || ' day'. For example, 7 gives '+7 day', so an episode is
    // listed only until 7 days after its start. A NULL START_DATE makes the comparison NULL, so
    // that row is never listed. GROUP BY collapses duplicate rows the join could produce for one
    // episode.
    final String _sql = "\n" + "        SELECT catchup_episodes.EPISODE_ID, catchup_episodes.SHOW_ID, catchup_episodes.START_DATE, catchup_episodes.END_DATE, catchup_episodes.FILE_URL, catchup_episodes.FILEPATH, catchup_episodes.DOWNLOAD_MANAGER_ID, catchup_episodes.DOWNLOAD_STATE, catchup_episodes.DOWNLOAD_DATE, catchup_shows.BRAND, catchup_shows.IMAGE_URL, catchup_episodes.UNIVERSAL_LINK\n" + "            FROM catchup_episodes\n" + "            INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n" + "            WHERE catchup_episodes.SHOW_ID == ? AND datetime('now') < datetime(START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n" + "            GROUP BY catchup_episodes.EPISODE_ID\n" + "    ";
    // Two arguments: index 1 is the show id, and index 2 is the day count spliced into the date
    // modifier.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, daysToExpire);
    // Both tables are watched, so a change to a show's brand or image also re-runs the query. The
    // same bound statement is reused on every re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<CatchupEpisodeWithExtras>>() {
      @Override
      public List<CatchupEpisodeWithExtras> call() throws Exception {
        // Runs once per emission. The cursor is closed in finally whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name and throw if the SELECT list stops providing one of
          // these names. Any edit to the SQL must keep them.
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          // The list is presized to the row count; no matching rows gives an empty list, not an
          // error.
          final List<CatchupEpisodeWithExtras> _result = new ArrayList<CatchupEpisodeWithExtras>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupEpisodeWithExtras _item;
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final Date _tmpStartDate;
            final Long _tmp;
            // NULL is checked before getLong because getLong would return 0 for NULL, turning a
            // missing date into a timestamp of 0.
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __convertersDb.fromTimestamp(_tmp);
            final Date _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_1);
            final String _tmpFileRemoteUrl;
            _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpDownloadManagerId;
            // Read as a primitive with no NULL check, so a NULL manager id would come back as 0.
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadState);
            // Reverses the downloadStateToTnt encoding applied by the insert adapter.
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_2);
            final Date _tmpDownloadDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_3);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            // Arguments must follow the constructor's parameter order. SEEN is not selected, so
            // this type gets no seen flag.
            _item = new CatchupEpisodeWithExtras(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpBrand,_tmpImageUrl,_tmpUniversalLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to Room's pool only when this callable is garbage collected. Until then,
      // every subscription to the Flowable reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the stored episode with this id, or fails with EmptyResultSetException when there is
  // none. A null id binds NULL and always takes the failure path.
  @Override
  public Single<CatchupEpisodeEntity> loadEpisodeById(final String episodeId) {
    // Selecting * requires every column looked up below to exist in catchup_episodes.
    final String _sql = "SELECT * FROM catchup_episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<CatchupEpisodeEntity>() {
      @Override
      public CatchupEpisodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final CatchupEpisodeEntity _result;
          // Only the first row is read; any further rows the cursor holds are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __convertersDb.fromTimestamp(_tmp);
            final Date _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_1);
            final String _tmpFileRemoteUrl;
            _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_2);
            final Date _tmpDownloadDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_3);
            final Boolean _tmpSeen;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSeen);
            }
            // Any nonzero SEEN value reads as true, 0 reads as false, and NULL stays null,
            // matching the tri-state encoding of the insert adapter.
            _tmpSeen = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            _result = new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink);
          } else {
            _result = null;
          }
          // Throwing inside the callable makes the Single signal an error instead of emitting
          // null, which RxJava does not allow.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released back to the pool only once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds an IN list with one placeholder per id; for example, three ids give EPISODE_ID IN
  // (?,?,?) bound at indexes 1 to 3. Ids with no stored row are left out, and with no ORDER BY the
  // result order need not follow the input list. A null list throws at size().
  @Override
  public Single<List<CatchupEpisodeEntity>> loadByEpisodesIds(final List<String> episodesIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM catchup_episodes WHERE EPISODE_ID IN (");
    final int _inputSize = episodesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only source of arguments, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : episodesIds) {
      // A null element binds NULL, which never matches, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each subscription runs the query once and emits the whole list; no matches gives an empty
    // list rather than an error.
    return RxRoom.createSingle(new Callable<List<CatchupEpisodeEntity>>() {
      @Override
      public List<CatchupEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final List<CatchupEpisodeEntity> _result = new ArrayList<CatchupEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupEpisodeEntity _item_1;
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __convertersDb.fromTimestamp(_tmp);
            final Date _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_1);
            final String _tmpFileRemoteUrl;
            _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_2);
            final Date _tmpDownloadDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_3);
            final Boolean _tmpSeen;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSeen);
            }
            _tmpSeen = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            _item_1 = new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is finalized, since every subscription
      // shares its bindings.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query as loadEpisodeById but as a Flowable of lists. A missing episode emits an
  // empty list instead of failing, and the list is emitted again whenever catchup_episodes
  // changes, so a deletion shows up as an empty list.
  @Override
  public Flowable<List<CatchupEpisodeEntity>> loadByEpisodeIdAsFlowableList(
      final String episodeId) {
    final String _sql = "SELECT * FROM catchup_episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // Only catchup_episodes is watched, because the query reads no other table.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes"}, new Callable<List<CatchupEpisodeEntity>>() {
      @Override
      public List<CatchupEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final List<CatchupEpisodeEntity> _result = new ArrayList<CatchupEpisodeEntity>(_cursor.getCount());
          // Normally yields zero or one row, but every matching row is mapped and kept.
          while(_cursor.moveToNext()) {
            final CatchupEpisodeEntity _item;
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __convertersDb.fromTimestamp(_tmp);
            final Date _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_1);
            final String _tmpFileRemoteUrl;
            _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_2);
            final Date _tmpDownloadDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_3);
            final Boolean _tmpSeen;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSeen);
            }
            _tmpSeen = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            _item = new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalization because the Flowable re-runs this same bound statement on each
      // change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, once per subscription, every episode across all shows whose start plus daysToExpire
  // days lies in the past. With 7, for example, an episode that started 8 days ago is returned and
  // one that started 6 days ago is not.
  @Override
  public Single<List<CatchupEpisodeEntity>> loadExpiredEpisodes(final int daysToExpire) {
    // Uses > where loadEpisodesByShowId uses <. An episode whose limit falls in the current second
    // therefore matches neither query, and rows with NULL START_DATE match neither as well.
    final String _sql = "\n" + "        SELECT * FROM catchup_episodes\n" + "            WHERE datetime('now') > datetime(START_DATE/1000, 'unixepoch', '+' || ? || ' day')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This is the only argument; SQLite splices it into the date modifier text, as in
    // loadEpisodesByShowId.
    _statement.bindLong(_argIndex, daysToExpire);
    return RxRoom.createSingle(new Callable<List<CatchupEpisodeEntity>>() {
      @Override
      public List<CatchupEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "START_DATE");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "END_DATE");
          final int _cursorIndexOfFileRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_DATE");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          // With no expired episodes the result is an empty list, so the Single still succeeds.
          final List<CatchupEpisodeEntity> _result = new ArrayList<CatchupEpisodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupEpisodeEntity _item;
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __convertersDb.fromTimestamp(_tmp);
            final Date _tmpEndDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __convertersDb.fromTimestamp(_tmp_1);
            final String _tmpFileRemoteUrl;
            _tmpFileRemoteUrl = _cursor.getString(_cursorIndexOfFileRemoteUrl);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final DownloadState _tmpDownloadState;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_2);
            final Date _tmpDownloadDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDownloadDate);
            }
            _tmpDownloadDate = __convertersDb.fromTimestamp(_tmp_3);
            final Boolean _tmpSeen;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSeen)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSeen);
            }
            _tmpSeen = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            _item = new CatchupEpisodeEntity(_tmpEpisodeId,_tmpShowId,_tmpStartDate,_tmpEndDate,_tmpFileRemoteUrl,_tmpFilePath,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadDate,_tmpSeen,_tmpUniversalLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same pooled-query release as the other reads, deferred until the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // For every episode in the given state, emits its id, manager id, show title, remote URL and
  // file path, and emits again when either table changes. The state is compared raw against
  // DOWNLOAD_STATE, so it must use the downloadStateToTnt encoding.
  @Override
  public Flowable<List<EpisodeDownloadSummary>> loadEpisodeDownloadSummaryByDownloadState(
      final int state) {
    // FILE_URL is aliased to REMOTE_URL to match the name read below, and the constant 1 AS
    // SHOW_TYPE gives every row the same show type. An episode whose SHOW_ID has no show row is
    // dropped by the INNER JOIN.
    final String _sql = "\n" + "        SELECT catchup_episodes.EPISODE_ID, catchup_episodes.DOWNLOAD_MANAGER_ID, catchup_shows.TITLE, catchup_episodes.FILE_URL AS REMOTE_URL, catchup_episodes.FILEPATH, 1 AS SHOW_TYPE\n" + "        FROM catchup_episodes\n" + "        INNER JOIN catchup_shows ON catchup_episodes.SHOW_ID=catchup_shows.SHOW_ID\n" + "        WHERE catchup_episodes.DOWNLOAD_STATE == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<EpisodeDownloadSummary>>() {
      @Override
      public List<EpisodeDownloadSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          // Looked up by the alias REMOTE_URL, not FILE_URL; renaming the alias in the SQL would
          // make this lookup throw.
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final List<EpisodeDownloadSummary> _result = new ArrayList<EpisodeDownloadSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpisodeDownloadSummary _item;
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final long _tmpDownloadManagerId;
            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfDownloadManagerId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpRemoteUrl;
            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            // The constant column is decoded through intToShowType like a stored value, so every
            // summary from this query carries the same ShowType.
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            // Arguments must follow the order of EpisodeDownloadSummary's constructor parameters.
            _item = new EpisodeDownloadSummary(_tmpEpisodeId,_tmpDownloadManagerId,_tmpTitle,_tmpRemoteUrl,_tmpFilePath,_tmpShowType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query to the pool once the callable is collected, after the last
      // re-run has finished with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
