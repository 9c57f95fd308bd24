/*
 * Provides Room-backed storage for catchup shows, reading and writing the catchup_shows table and
 * marking rows of catchup_episodes. Writes use one insert adapter, one update adapter and three
 * reusable shared statements, and each write runs in its own transaction that is rolled back if
 * the statement throws. Reads bind their arguments into a RoomSQLiteQuery and then either run at
 * once on the calling thread, or run inside an RxJava Single or Flowable, where the Flowable
 * re-runs the query whenever a table it watches changes. Cursor rows are mapped by column name to
 * CatchupShowEntity, CatchupShowSummary or CatchupAutodownloadSummary, and stored 0/1 integers
 * become booleans.
 */
package com.global.db;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CatchupShowsDao; every field is built once in the constructor from the same database
 * and then shared by all calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CatchupShowsDao_Impl implements CatchupShowsDao {
  // Database that owns every transaction begun here and the connection each adapter and statement
  // compiles against.
  private final RoomDatabase __db;

  // Writes a whole show row; the INSERT OR REPLACE form replaces a row that would break a
  // uniqueness constraint instead of failing.
  private final EntityInsertionAdapter<CatchupShowEntity> __insertionAdapterOfCatchupShowEntity;

  // Rewrites every column of the row whose SHOW_ID matches the entity's own id.
  private final EntityDeletionOrUpdateAdapter<CatchupShowEntity> __updateAdapterOfCatchupShowEntity;

  // Reusable statements: each use acquires one, binds it, executes it and must release it so the
  // next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetAllEpisodesAsSeen;

  private final SharedSQLiteStatement __preparedStmtOfSetSubscribedShowsAutodownload;

  private final SharedSQLiteStatement __preparedStmtOfSetSubscribedShowAutodownload;

  public CatchupShowsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT text fixes the bind positions: SHOW_ID is 1 and AUTODOWNLOAD is
    // 8.
    this.__insertionAdapterOfCatchupShowEntity = new EntityInsertionAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `catchup_shows` (`SHOW_ID`,`TITLE`,`DESCRIPTION`,`IMAGE_URL`,`BRAND`,`STATION_ID`,`IS_SUBSCRIBED`,`AUTODOWNLOAD`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupShowEntity value) {
        // Each nullable string is bound as SQL NULL when absent, because binding a null string is
        // not allowed; the same pattern repeats for positions 2 to 5.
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
        // Station id is a primitive, so it is bound directly with no null check.
        stmt.bindLong(6, value.getStationId());
        final int _tmp;
        // Booleans are stored as integers: with isSubscribed true and autoDownload false, position
        // 7 gets 1 and position 8 gets 0.
        _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__updateAdapterOfCatchupShowEntity = new EntityDeletionOrUpdateAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so the caller's transaction is never marked
        // successful and is rolled back.
        return "UPDATE OR ABORT `catchup_shows` SET `SHOW_ID` = ?,`TITLE` = ?,`DESCRIPTION` = ?,`IMAGE_URL` = ?,`BRAND` = ?,`STATION_ID` = ?,`IS_SUBSCRIBED` = ?,`AUTODOWNLOAD` = ? WHERE `SHOW_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupShowEntity value) {
        // Positions 1 to 8 mirror the insert binding; position 9 is the WHERE key.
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
        final int _tmp;
        _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The key comes from the same entity, so SHOW_ID is set to the value it already has; a
        // null id binds NULL, and `SHOW_ID = NULL` matches no row, so nothing is updated.
        if (value.getShowId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowId());
        }
      }
    };
    this.__preparedStmtOfSetAllEpisodesAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every episode of one show as seen; a null show id matches no episode.
        final String _query = "\n        UPDATE catchup_episodes SET SEEN = 1\n        WHERE SHOW_ID == ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubscribedShowsAutodownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this sets AUTODOWNLOAD on every row of catchup_shows,
        // whether IS_SUBSCRIBED is set or not.
        final String _query = "UPDATE catchup_shows SET AUTODOWNLOAD = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubscribedShowAutodownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new flag and placeholder 2 is the show id, and the method binds
        // them in that order.
        final String _query = "\n        UPDATE catchup_shows SET AUTODOWNLOAD = ?\n        WHERE SHOW_ID == ?\n    ";
        return _query;
      }
    };
  }

  @Override
  public long insertShow(final CatchupShowEntity show) {
    // Fails fast when called inside a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, not the SHOW_ID string; if the insert
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      final long _result = __insertionAdapterOfCatchupShowEntity.insertAndReturnId(show);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShow(final CatchupShowEntity show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfCatchupShowEntity.handle(show);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllEpisodesAsSeen(final String showId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens; releasing it in the finally block
    // returns it to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllEpisodesAsSeen.acquire();
    int _argIndex = 1;
    if (showId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, showId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is never handed back while its
      // transaction is still open.
      __preparedStmtOfSetAllEpisodesAsSeen.release(_stmt);
    }
  }

  @Override
  public Single<Integer> setSubscribedShowsAutodownload(final boolean autodownload) {
    // fromCallable defers all work until subscription, so nothing is written until someone
    // subscribes, and the update runs on whatever scheduler the subscriber chooses.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubscribedShowsAutodownload.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = autodownload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          // The emitted value is the number of rows changed, which here is every row in
          // catchup_shows.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSubscribedShowsAutodownload.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> setSubscribedShowAutodownload(final String showId,
      final boolean autodownload) {
    // Deferred like the method above; the single emitted Integer is 0 when no show has that id and
    // 1 when one does.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubscribedShowAutodownload.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = autodownload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The index moves to 2 because the flag has already taken placeholder 1.
        _argIndex = 2;
        if (showId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, showId);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetSubscribedShowAutodownload.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<CatchupShowSummary>> loadMyLibraryShowsAsFlowable(final int daysToExpire) {
    // An episode counts as unexpired while now < START_DATE/1000 seconds + daysToExpire days; with
    // 7, `'+' || 7 || ' day'` builds '+7 day', so an episode that started 3 days ago is kept and
    // one that started 8 days ago is dropped. The first branch counts unseen episodes, and the
    // other two add a 0 row for shows with any unexpired episode or a subscription. UNION drops
    // identical rows, and the outer MAX then keeps the real count: a subscribed show with 2 unseen
    // recent episodes yields rows of 2 and 0, so 2 is reported. A show with only expired episodes
    // and no subscription is absent.
    final String _sql = "\n        SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n            (\n                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT\n                FROM catchup_episodes\n                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n                GROUP BY catchup_shows.SHOW_ID\n           UNION\n                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n                FROM catchup_episodes\n                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n                GROUP BY catchup_shows.SHOW_ID\n           UNION\n                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n                FROM catchup_shows\n                WHERE IS_SUBSCRIBED == 1\n            )\n        GROUP BY SHOW_ID\n        ORDER BY TITLE\n    ";
    // Two arguments are reserved because both expiry tests have their own placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    long _tmp = (long) daysToExpire;
    // Both placeholders get the same value, so the two branches use the same expiry window.
    _statement.bindLong(1, _tmp);
    long _tmp_1 = (long) daysToExpire;
    _statement.bindLong(2, _tmp_1);
    // Watches both tables because the result depends on episodes and shows; any change to either
    // re-runs the callable and emits a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
          // The row count is used only to size the list up front.
          final List<CatchupShowSummary> _result = new ArrayList<CatchupShowSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupShowSummary _item;
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final boolean _tmpIsSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSubscribed);
            // Any nonzero stored value reads as true.
            _tmpIsSubscribed = _tmp_2 != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_3 != 0;
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpIsSubscribed,_tmpAutoDownload,_tmpEpisodesCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query may run again after each table change, so the statement cannot be released after
      // one run; it is returned only when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CatchupShowSummary>> loadSubscribedShowsAsFlowable() {
    final String _sql = "\n        SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n        FROM catchup_shows\n        WHERE IS_SUBSCRIBED == 1\n        GROUP BY SHOW_ID\n        ORDER BY TITLE\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only catchup_shows, so changes to episodes alone do not cause a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_shows"}, new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
          // An empty list is emitted when nothing is subscribed.
          final List<CatchupShowSummary> _result = new ArrayList<CatchupShowSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CatchupShowSummary _item;
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpIsSubscribed,_tmpAutoDownload,_tmpEpisodesCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<CatchupShowEntity> loadShowByShowIdAsFlowable(final String showId) {
    final String _sql = "SELECT * FROM catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // When no row matches, the callable returns null; Room's Flowable does not emit a null, so
    // subscribers see nothing until a matching row exists.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_shows"}, new Callable<CatchupShowEntity>() {
      @Override
      public CatchupShowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupShowEntity _result;
          // Only the first row is read; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final long _tmpStationId;
            _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpIsSubscribed,_tmpAutoDownload);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<CatchupShowEntity> loadShowByShowId(final String showId) {
    final String _sql = "SELECT * FROM catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // createSingle runs the callable only on subscription, and each subscription runs the query
    // again.
    return RxRoom.createSingle(new Callable<CatchupShowEntity>() {
      @Override
      public CatchupShowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupShowEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final long _tmpStationId;
            _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpIsSubscribed,_tmpAutoDownload);
          } else {
            _result = null;
          }
          if(_result == null) {
            // The thrown EmptyResultSetException reaches the subscriber through onError, and its
            // message names the SQL that found nothing.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<CatchupShowEntity> loadShowByEpisodeId(final String episodeId) {
    // SELECT * over the join returns the columns of both tables, so SHOW_ID appears twice; the
    // join makes both copies equal, so whichever index the lookup by name picks holds the same id.
    final String _sql = "SELECT *\n        FROM catchup_shows\n        INNER JOIN catchup_episodes ON catchup_episodes.SHOW_ID=catchup_shows.SHOW_ID\n        WHERE catchup_episodes.EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<CatchupShowEntity>() {
      @Override
      public CatchupShowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfShowId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final CatchupShowEntity _result;
          // Only the first joined row is used, and only columns from catchup_shows go into the
          // entity.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final long _tmpStationId;
            _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutoDownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
            _tmpAutoDownload = _tmp_1 != 0;
            final String _tmpShowId_2;
            _tmpShowId_2 = _cursor.getString(_cursorIndexOfShowId_1);
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpIsSubscribed,_tmpAutoDownload);
          } else {
            _result = null;
          }
          if(_result == null) {
            // No episode with that id, or an episode whose show row is missing, ends the Single
            // with this error.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CatchupShowEntity getShowById(final String showId) {
    final String _sql = "SELECT * from catchup_shows WHERE SHOW_ID == ?";
    // Binding happens before the transaction check, so a bad call still acquires a statement, and
    // the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
      final CatchupShowEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpBrand;
        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        final long _tmpStationId;
        _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
        final boolean _tmpIsSubscribed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp != 0;
        final boolean _tmpAutoDownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoDownload);
        _tmpAutoDownload = _tmp_1 != 0;
        _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpIsSubscribed,_tmpAutoDownload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement runs only once, so it is released right away, unlike the ones held by
      // Flowable and Single callables.
      _statement.release();
    }
  }

  @Override
  public List<CatchupAutodownloadSummary> loadAutodownloadsShowsSummary() {
    // Grouping on the flag leaves at most two rows: three subscribed shows flagged true, true and
    // false give two entries, all true gives one, and no subscriptions give an empty list; no
    // ORDER BY is given, so the order of the entries is not fixed.
    final String _sql = "\n        SELECT AUTODOWNLOAD\n        FROM catchup_shows\n        WHERE IS_SUBSCRIBED == 1\n        GROUP BY AUTODOWNLOAD\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutoDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
      final List<CatchupAutodownloadSummary> _result = new ArrayList<CatchupAutodownloadSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CatchupAutodownloadSummary _item;
        final boolean _tmpAutoDownload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoDownload);
        // A stored 0 becomes false and any other value becomes true.
        _tmpAutoDownload = _tmp != 0;
        _item = new CatchupAutodownloadSummary(_tmpAutoDownload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertOrUpdate(final CatchupShowEntity item) {
    CatchupShowsDao.DefaultImpls.insertOrUpdate(this, item);
  }

  @Override
  public void saveSubscriptions(final List<CatchupShowEntity> subscriptions) {
    CatchupShowsDao.DefaultImpls.saveSubscriptions(this, subscriptions);
  }
}
