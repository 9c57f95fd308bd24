/*
 * Stores and reads catch-up shows in the catchup_shows table through Room, and marks a show's
 * episodes in catchup_episodes as seen. Writes go through insert, update and shared-statement
 * objects built once in the constructor, and each write runs in its own transaction that is
 * committed only if the statement completes. Reads bind their arguments into a Room query and map
 * each cursor row to CatchupShowEntity, CatchupShowSummary or CatchupAutodownloadSummary. Results
 * come back directly or wrapped in an RxJava Single or Flowable, and each Flowable re-runs its
 * query whenever Room reports a write to the tables it names. Booleans are written as 1 or 0, and
 * any non-zero value reads back as true.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.CatchupAutodownloadSummary;
import com.global.db.CatchupShowEntity;
import com.global.db.CatchupShowSummary;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CatchupShowsDao against one RoomDatabase. Every field is final and set in the
 * constructor, so one instance can be shared by all callers of that database.
 */
public final class CatchupShowsDao_Impl implements CatchupShowsDao {
  /**
   * The database that every method opens transactions on and runs queries against. Each Flowable
   * query also registers with it to learn about table changes.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for a whole CatchupShowEntity. It is used
   * only by insertShow.
   */
  private final EntityInsertionAdapter<CatchupShowEntity> __insertionAdapterOfCatchupShowEntity;

  /**
   * Builds and binds an UPDATE that finds the row by SHOW_ID and rewrites all nine columns. It is
   * shared by updateShow and updateShowList.
   */
  private final EntityDeletionOrUpdateAdapter<CatchupShowEntity> __updateAdapterOfCatchupShowEntity;

  /**
   * Holds one compiled UPDATE on catchup_episodes keyed by show id. It is reused between calls
   * through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllEpisodesAsSeen;

  /**
   * Holds the compiled UPDATE used by setSubscribedShowsAutodownload. It has a single placeholder,
   * the new flag value.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSubscribedShowsAutodownload;

  /**
   * Holds the compiled UPDATE used by setSubscribedShowAutodownload. It has two placeholders, the
   * flag first and the show id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSubscribedShowAutodownload;

  /**
   * Only builds the statement objects here; the SQL for each is created when it is first needed.
   * The database must already be open before any DAO method runs.
   */
  public CatchupShowsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 9 follow the column list in createQuery exactly, so adding a column means
    // changing both the SQL and bind in step.
    this.__insertionAdapterOfCatchupShowEntity = new EntityInsertionAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // constraint deletes the old row and takes its place, so inserting a show that is already
        // stored overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `catchup_shows` (`SHOW_ID`,`TITLE`,`DESCRIPTION`,`IMAGE_URL`,`BRAND`,`STATION_ID`,`STATION_NAME`,`IS_SUBSCRIBED`,`AUTODOWNLOAD`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CatchupShowEntity value) {
        // Each nullable string column binds SQL NULL when its getter returns null. This keeps
        // bindString from being called with null.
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
        // The station id is bound as a plain long, so it is never NULL in the row this statement
        // writes.
        stmt.bindLong(6, value.getStationId());
        if (value.getStationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStationName());
        }
        // The boolean flags are stored as integers: true becomes 1 and false becomes 0. The reads
        // in this class and the SQL filters such as IS_SUBSCRIBED == 1 depend on that encoding.
        final int _tmp;
        _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    // OR ABORT makes a constraint failure stop the statement with an error. The surrounding
    // transaction is then rolled back instead of committed.
    this.__updateAdapterOfCatchupShowEntity = new EntityDeletionOrUpdateAdapter<CatchupShowEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 9 set the new values and placeholder 10 finds the row. Because SHOW_ID
        // is both set and matched with the same value, this update cannot move a row to a
        // different id.
        return "UPDATE OR ABORT `catchup_shows` SET `SHOW_ID` = ?,`TITLE` = ?,`DESCRIPTION` = ?,`IMAGE_URL` = ?,`BRAND` = ?,`STATION_ID` = ?,`STATION_NAME` = ?,`IS_SUBSCRIBED` = ?,`AUTODOWNLOAD` = ? WHERE `SHOW_ID` = ?";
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
        final int _tmp;
        _tmp = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoDownload() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        // The key for the WHERE clause binds the same show id again at position 10. A null id
        // binds NULL, and SHOW_ID = NULL is never true in SQL, so no row is updated and the count
        // is 0.
        if (value.getShowId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShowId());
        }
      }
    };
    // Marks every episode of one show as seen in a single statement. It writes catchup_episodes,
    // not this DAO's own table.
    this.__preparedStmtOfSetAllEpisodesAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The leading and trailing newlines and spaces are only whitespace and do not change how
        // SQLite parses the statement.
        final String _query = "\n"
                + "        UPDATE catchup_episodes SET SEEN = 1\n"
                + "        WHERE SHOW_ID == ?\n"
                + "    ";
        return _query;
      }
    };
    // The SQL has no WHERE clause, so it sets AUTODOWNLOAD on every row in catchup_shows, whether
    // or not that show is subscribed.
    this.__preparedStmtOfSetSubscribedShowsAutodownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE catchup_shows SET AUTODOWNLOAD = ?";
        return _query;
      }
    };
    // Changes the flag of a single show. It is matched by SHOW_ID, so an unknown or null id
    // changes no rows.
    this.__preparedStmtOfSetSubscribedShowAutodownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE catchup_shows SET AUTODOWNLOAD = ?\n"
                + "        WHERE SHOW_ID == ?\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Runs the insert inside its own transaction and returns the new row id that the insertion
   * adapter reports. If the insert throws, setTransactionSuccessful is skipped and endTransaction
   * rolls the write back.
   */
  @Override
  public long insertShow(final CatchupShowEntity show) {
    __db.assertNotSuspendingTransaction();
    // The begin, success and end calls must stay in this order. Marking success before the
    // statement runs would commit even when the insert fails.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCatchupShowEntity.insertAndReturnId(show);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShow(final CatchupShowEntity show) {
    // Returns how many rows were changed, which is 0 when no stored show has this SHOW_ID.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update adapter binds the entity, runs the UPDATE and returns the number of rows it
      // affected.
      int _total = __updateAdapterOfCatchupShowEntity.handle(show);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShowList(final List<CatchupShowEntity> showList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates every show in the list inside one transaction, so either all rows change or, if
      // any update throws, none do. The result is the sum of the per-row counts; an empty list
      // returns 0.
      int _total = __updateAdapterOfCatchupShowEntity.handleMultiple(showList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllEpisodesAsSeen(final String showId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The finally block must hand it back with release, or
    // later calls could not reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllEpisodesAsSeen.acquire();
    int _argIndex = 1;
    if (showId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, showId);
    }
    // The arguments are bound before the transaction starts. Only the execute step and the commit
    // are inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so no other call can take it
      // while this one is still using it.
      __preparedStmtOfSetAllEpisodesAsSeen.release(_stmt);
    }
  }

  @Override
  public Single<Integer> setSubscribedShowsAutodownload(final boolean autodownload) {
    // Nothing runs until the Single is subscribed, and each new subscription runs the update
    // again. This method picks no scheduler, so the work runs on whatever thread subscribes.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquired inside call, not when the method is invoked, so the shared statement is held
        // only while the update actually runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubscribedShowsAutodownload.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = autodownload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        __db.beginTransaction();
        try {
          // The result is the number of rows changed, for example 5 when catchup_shows holds five
          // rows, because this UPDATE has no WHERE clause.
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
    // Same deferred pattern as setSubscribedShowsAutodownload, but limited to one SHOW_ID. The
    // Single emits 1 when that show exists and 0 when it does not.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubscribedShowAutodownload.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = autodownload ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The flag goes to position 1 and the id to position 2, matching the order of the
        // placeholders in the SQL.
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
    // Unions three row sets. The first has shows with unseen, unexpired episodes and their count;
    // the second has shows with any unexpired episode, with count 0; the third has subscribed
    // shows, with count 0. The outer GROUP BY keeps one row per show and MAX picks the largest
    // count. Example: show A has three unexpired episodes, two unseen, so the branches give 2 and
    // 0 and the row shows 2. A subscribed show B with no episodes appears only through the third
    // branch, with 0. An unsubscribed show whose episodes are all expired is left out.
    final String _sql = "\n"
            + "            SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n"
            + "            (\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_shows\n"
            + "                WHERE IS_SUBSCRIBED == 1\n"
            + "            )\n"
            + "        GROUP BY SHOW_ID\n"
            + "        ORDER BY TITLE\n"
            + "    ";
    // The 2 passed here must equal the number of ? placeholders. Both placeholders take the same
    // daysToExpire.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite concatenates the bound number into a date modifier. For example, 7 gives '+7 day', so
    // an episode counts as unexpired until seven days after its START_DATE. START_DATE is divided
    // by 1000 first because 'unixepoch' expects seconds.
    _statement.bindLong(_argIndex, daysToExpire);
    _argIndex = 2;
    _statement.bindLong(_argIndex, daysToExpire);
    // Room re-runs the query and emits a new list after any write to catchup_episodes or
    // catchup_shows. Marking an episode seen or toggling a subscription therefore refreshes the
    // list.
    return RxRoom.createFlowable(__db, false, new String[]{"catchup_episodes","catchup_shows"}, new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        // The query runs outside any explicit transaction. The cursor is closed in the finally
        // block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop. An alias missing from the SQL
          // would throw here rather than in the middle of a row.
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
          // The cursor's row count is used only as the list's starting capacity. An empty result
          // gives an empty list, not null.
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
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            // Non-zero means true, so a stored 1 or any other non-zero integer reads back as
            // subscribed.
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutodownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutodownload = _tmp_1 != 0;
            // This is the MAX from the outer query, so the value is the unseen, unexpired episode
            // count or 0.
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload,_tmpEpisodesCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is held for as long as the Flowable's callable exists, because the
      // callable may run many times. It is returned to Room only when the garbage collector
      // finalizes the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CatchupShowSummary>> loadMyLibraryShowsAsSingle(final int daysToExpire) {
    final String _sql = "\n"
            + "            SELECT SHOW_ID, TITLE, DESCRIPTION, IMAGE_URL, BRAND, STATION_NAME, IS_SUBSCRIBED, AUTODOWNLOAD, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n"
            + "            (\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, COUNT(*) AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE catchup_episodes.SEEN = 0 AND datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_episodes\n"
            + "                INNER JOIN catchup_shows ON catchup_shows.SHOW_ID=catchup_episodes.SHOW_ID\n"
            + "                WHERE datetime('now') < datetime(catchup_episodes.START_DATE/1000, 'unixepoch', '+' || ? || ' day')\n"
            + "                GROUP BY catchup_shows.SHOW_ID\n"
            + "           UNION\n"
            + "                SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "                FROM catchup_shows\n"
            + "                WHERE IS_SUBSCRIBED == 1\n"
            + "            )\n"
            + "        GROUP BY SHOW_ID\n"
            + "        ORDER BY TITLE\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, daysToExpire);
    _argIndex = 2;
    _statement.bindLong(_argIndex, daysToExpire);
    // The Single runs the query once per subscription and emits the list, which may be empty. It
    // does not signal an error when no rows match.
    return RxRoom.createSingle(new Callable<List<CatchupShowSummary>>() {
      @Override
      public List<CatchupShowSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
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
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutodownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutodownload = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload,_tmpEpisodesCount);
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
  public Flowable<List<CatchupShowSummary>> loadSubscribedShowsAsFlowable() {
    final String _sql = "\n"
            + "        SELECT catchup_shows.SHOW_ID, catchup_shows.TITLE, catchup_shows.DESCRIPTION, catchup_shows.IMAGE_URL, catchup_shows.BRAND, catchup_shows.STATION_NAME, catchup_shows.IS_SUBSCRIBED, catchup_shows.AUTODOWNLOAD, 0 AS EPISODES_COUNT\n"
            + "        FROM catchup_shows\n"
            + "        WHERE IS_SUBSCRIBED == 1\n"
            + "        GROUP BY SHOW_ID\n"
            + "        ORDER BY TITLE\n"
            + "    ";
    // The query takes no arguments, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only catchup_shows is observed, because this query never reads catchup_episodes.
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
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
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
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutodownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutodownload = _tmp_1 != 0;
            final int _tmpEpisodesCount;
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            _item = new CatchupShowSummary(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload,_tmpEpisodesCount);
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
    // The match is exact and case-sensitive under SQLite's default collation. A null showId
    // matches nothing.
    final String _sql = "SELECT * FROM catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // When no row matches, the callable returns null and, under Room's RxJava support, the
    // Flowable emits no item for that run instead of emitting null.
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
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final CatchupShowEntity _result;
          // Only the first row is read, so the result is one entity or none.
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
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutodownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutodownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload);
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
    // Same lookup as loadShowByShowIdAsFlowable, but it runs once and reports a missing row as an
    // error.
    final String _sql = "SELECT * FROM catchup_shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // The callable runs on subscription, and the pooled query is released only when the callable
    // is finalized.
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
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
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
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutodownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutodownload = _tmp_1 != 0;
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload);
          } else {
            _result = null;
          }
          // An unknown or null show id ends the Single with EmptyResultSetException. The exception
          // message carries the SQL text.
          if (_result == null) {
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
    // SELECT * over the join returns columns from both tables. The mapping below reads only the
    // show fields it needs.
    final String _sql = "SELECT *\n"
            + "        FROM catchup_shows\n"
            + "        INNER JOIN catchup_episodes ON catchup_episodes.SHOW_ID=catchup_shows.SHOW_ID\n"
            + "        WHERE catchup_episodes.EPISODE_ID == ?";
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
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
          final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
          final int _cursorIndexOfShowId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final CatchupShowEntity _result;
          // Only the first joined row becomes the result, so any further matching rows are
          // ignored.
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
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final boolean _tmpIsSubscribed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
            _tmpIsSubscribed = _tmp != 0;
            final boolean _tmpAutodownload;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
            _tmpAutodownload = _tmp_1 != 0;
            final String _tmpShowId_1;
            _tmpShowId_1 = _cursor.getString(_cursorIndexOfShowId_1);
            _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload);
          } else {
            _result = null;
          }
          if (_result == null) {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // Checked only after binding and just before the query runs. Room uses it to reject a blocking
    // call made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_ID");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "STATION_NAME");
      final int _cursorIndexOfIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
      final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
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
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final boolean _tmpIsSubscribed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSubscribed);
        _tmpIsSubscribed = _tmp != 0;
        final boolean _tmpAutodownload;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutodownload);
        _tmpAutodownload = _tmp_1 != 0;
        _result = new CatchupShowEntity(_tmpShowId,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpBrand,_tmpStationId,_tmpStationName,_tmpIsSubscribed,_tmpAutodownload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs once here, so it is released as soon as the cursor is closed. The Rx
      // methods instead wait for finalization.
      _statement.release();
    }
  }

  @Override
  public List<CatchupAutodownloadSummary> loadAutodownloadsShowsSummary() {
    // There is no ORDER BY, so the order of the false and true entries is not set by this query.
    final String _sql = "\n"
            + "        SELECT AUTODOWNLOAD\n"
            + "        FROM catchup_shows\n"
            + "        WHERE IS_SUBSCRIBED == 1\n"
            + "        GROUP BY AUTODOWNLOAD\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAutodownload = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTODOWNLOAD");
      final List<CatchupAutodownloadSummary> _result = new ArrayList<CatchupAutodownloadSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CatchupAutodownloadSummary _item;
        final boolean _tmpAutodownload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutodownload);
        // The flag is read and converted the same way as in the other read methods, so any
        // non-zero value is true.
        _tmpAutodownload = _tmp != 0;
        _item = new CatchupAutodownloadSummary(_tmpAutodownload);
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
    // Hands off to the default body that CatchupShowsDao declares, passing this instance so that
    // body can call back into this class's insert, update and read methods.
    CatchupShowsDao.DefaultImpls.insertOrUpdate(CatchupShowsDao_Impl.this, item);
  }

  @Override
  public void saveSubscriptions(final List<CatchupShowEntity> subscriptions) {
    // Also uses the interface's default body with this instance as the DAO. Any transaction or
    // ordering rules for the list are set by that body, not by this class.
    CatchupShowsDao.DefaultImpls.saveSubscriptions(CatchupShowsDao_Impl.this, subscriptions);
  }
}
