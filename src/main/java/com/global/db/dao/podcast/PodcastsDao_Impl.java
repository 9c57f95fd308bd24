/*
 * Stores podcast shows and their episodes in two SQLite tables through Room, and reads them back
 * either as full entities or as joined summary rows. Each write binds entity fields to positional
 * parameters, converting dates, enums, category lists and booleans through one shared converter
 * instance, and runs inside a transaction that rolls back if any step throws. Three methods wrap
 * superclass logic in a single transaction so its several statements commit together. Blocking
 * reads run at once; Single, Maybe and Completable results defer their work until subscription;
 * Flowable results rerun their query whenever a listed table changes. Episodes link to shows by
 * FK_SHOW_ID matching PK_SHOW_ID.
 */
package com.global.db.dao.podcast;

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

import com.global.db.CompletedDownload;
import com.global.db.ConvertersDb;
import com.global.db.EpisodeDownloadSummary;
import com.global.db.PodcastEpisodesEntity;
import com.global.db.PodcastShowsEntity;
import com.global.db.PodcastShowsSummary;
import com.global.db.ShowDownload;
import com.global.db.ShowDownloadsSummary;
import com.global.guacamole.download.CategoryItem;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each method of PodcastsDao it overrides onto fixed SQL run against the database given to
 * the constructor, reusing the adapters and shared statements built there.
 */
public final class PodcastsDao_Impl extends PodcastsDao {
  /**
   * Database every statement runs against; its beginTransaction/endTransaction pairs bracket each
   * write, and its invalidation tracking drives the Flowable queries.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the episode INSERT OR REPLACE; used by insert(PodcastEpisodesEntity), which
   * returns the resulting row id.
   */
  private final EntityInsertionAdapter<PodcastEpisodesEntity> __insertionAdapterOfPodcastEpisodesEntity;

  /**
   * Builds and binds the show INSERT OR REPLACE; used by insert(PodcastShowsEntity).
   */
  private final EntityInsertionAdapter<PodcastShowsEntity> __insertionAdapterOfPodcastShowsEntity;

  /**
   * Deletes an episode row matched only by its PK_EPISODE_ID; no other field of the entity affects
   * which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<PodcastEpisodesEntity> __deletionAdapterOfPodcastEpisodesEntity;

  /**
   * Rewrites every column of a show row found by PK_SHOW_ID; used by
   * update(PodcastShowsEntity...).
   */
  private final EntityDeletionOrUpdateAdapter<PodcastShowsEntity> __updateAdapterOfPodcastShowsEntity;

  /**
   * Reusable statement that sets DOWNLOAD_STATE on rows found by DOWNLOAD_MANAGER_ID; acquire it,
   * bind both parameters, execute, then release it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  /**
   * Reusable statement that sets download id, state and time on rows found by EPISODE_ID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadId;

  /**
   * Reusable statement that sets SEEN to 1 on all episodes whose FK_SHOW_ID matches the bound
   * value.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllPodcastEpisodesAsSeen;

  /**
   * Single converter instance shared by every bind and every cursor read, so the same mapping of
   * dates, enums and category lists applies both ways.
   */
  private final ConvertersDb __convertersDb = new ConvertersDb();

  /**
   * Only creates the adapter and statement objects; no SQL runs here, and each statement is
   * compiled when it is first used.
   */
  public PodcastsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastEpisodesEntity = new EntityInsertionAdapter<PodcastEpisodesEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a primary key of 0 into NULL, so SQLite assigns a fresh row id; for
        // example pkEpisodeId 0 inserts a new row, while pkEpisodeId 7 replaces row 7 if it
        // exists. Parameter order must match the bind method below.
        return "INSERT OR REPLACE INTO `episodes` (`PK_EPISODE_ID`,`FK_SHOW_ID`,`EPISODE_ID`,`HREF`,`AIRTIME`,`TITLE`,`AUTHOR`,`SIZE`,`DURATION`,`PUB_DATE`,`EXT_PUB_DATE`,`REMOTE_URL`,`DOWNLOAD_MANAGER_ID`,`DOWNLOAD_STATE`,`DOWNLOAD_TIME`,`FILEPATH`,`IMAGE_URL`,`UNIVERSAL_LINK`,`SEEN`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisodesEntity value) {
        // Parameter 1 feeds the nullif above, so 0 here means "new row" rather than a real key.
        stmt.bindLong(1, value.getPkEpisodeId());
        stmt.bindLong(2, value.getFkShowId());
        // Each nullable string is bound as SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEpisodeId());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        // The airtime Date goes through the converter to a Long; a null result is stored as NULL
        // so the read side can return a null Date.
        final Long _tmp;
        _tmp = __convertersDb.dateToTimestamp(value.getAirtime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor());
        }
        // Size and duration are primitive longs, so they are always bound directly with no NULL
        // branch.
        stmt.bindLong(8, value.getSize());
        stmt.bindLong(9, value.getDuration());
        if (value.getPubDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPubDate());
        }
        if (value.getExtPubDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtPubDate());
        }
        if (value.getRemoteUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemoteUrl());
        }
        // The download manager id is bound as stored; the DownloadState enum is turned into its
        // integer form by the converter before binding.
        stmt.bindLong(13, value.getDownloadManagerId());
        stmt.bindLong(14, __convertersDb.downloadStateToTnt(value.getDownloadState()));
        // Download time follows the same Date-to-Long path as airtime, with NULL for a missing
        // value.
        final Long _tmp_1;
        _tmp_1 = __convertersDb.dateToTimestamp(value.getDownloadTime());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_1);
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFilePath());
        }
        if (value.getEpisodeImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEpisodeImage());
        }
        if (value.getUniversalLink() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUniversalLink());
        }
        // SQLite has no boolean type, so seen is stored as 1 for true and 0 for false; reads treat
        // any non-zero value as true.
        final int _tmp_2;
        _tmp_2 = value.getSeen() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
      }
    };
    this.__insertionAdapterOfPodcastShowsEntity = new EntityInsertionAdapter<PodcastShowsEntity>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as episodes: a show with pkId 0 gets a new PK_SHOW_ID, any other
        // id replaces that row.
        return "INSERT OR REPLACE INTO `shows` (`PK_SHOW_ID`,`SCHEDULE_SHOW_ID`,`SHOW_ID`,`HREF`,`BRAND`,`TITLE`,`AUTHOR`,`SHOW_TYPE`,`IMAGE_URL`,`DESCRIPTION`,`CATEGORIES`,`IS_SUBSCRIBED`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastShowsEntity value) {
        // Schedule show id is bound as a plain number; parameter 1 again feeds the nullif.
        stmt.bindLong(1, value.getPkId());
        stmt.bindLong(2, value.getScheduleShowId());
        if (value.getShowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowId());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor());
        }
        // ShowType is stored as the converter's integer code, the same code SHOW_TYPE filters and
        // reads use.
        stmt.bindLong(8, __convertersDb.showTypeToTnt(value.getShowType()));
        if (value.getEpisodeImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpisodeImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        // The category list becomes one string column through the converter; a null result is
        // stored as NULL, and reads reverse it with toCategoryItemListFromString.
        final String _tmp;
        _tmp = __convertersDb.fromListOfCategoryItems(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // Subscription flag is stored as 1 or 0, matching the IS_SUBSCRIBED = 1 filter in
        // loadSubscribedShowsAsFlowable.
        final int _tmp_1;
        _tmp_1 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
      }
    };
    this.__deletionAdapterOfPodcastEpisodesEntity = new EntityDeletionOrUpdateAdapter<PodcastEpisodesEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so an entity whose PK_EPISODE_ID has no row deletes nothing and
        // raises no error.
        return "DELETE FROM `episodes` WHERE `PK_EPISODE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastEpisodesEntity value) {
        // Parameter 1 is the primary key that selects the row to delete.
        stmt.bindLong(1, value.getPkEpisodeId());
      }
    };
    this.__updateAdapterOfPodcastShowsEntity = new EntityDeletionOrUpdateAdapter<PodcastShowsEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception; since the
        // caller then skips setTransactionSuccessful, the surrounding transaction rolls back.
        return "UPDATE OR ABORT `shows` SET `PK_SHOW_ID` = ?,`SCHEDULE_SHOW_ID` = ?,`SHOW_ID` = ?,`HREF` = ?,`BRAND` = ?,`TITLE` = ?,`AUTHOR` = ?,`SHOW_TYPE` = ?,`IMAGE_URL` = ?,`DESCRIPTION` = ?,`CATEGORIES` = ?,`IS_SUBSCRIBED` = ? WHERE `PK_SHOW_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PodcastShowsEntity value) {
        // PK_SHOW_ID is bound twice: as the new value at 1 and as the row selector at 13, so the
        // key itself never changes through this path.
        stmt.bindLong(1, value.getPkId());
        stmt.bindLong(2, value.getScheduleShowId());
        if (value.getShowId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShowId());
        }
        if (value.getHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHref());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAuthor());
        }
        stmt.bindLong(8, __convertersDb.showTypeToTnt(value.getShowType()));
        if (value.getEpisodeImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEpisodeImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        final String _tmp;
        _tmp = __convertersDb.fromListOfCategoryItems(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isSubscribed() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // Parameter 13 fills the WHERE clause; a pkId with no row updates nothing and adds 0 to
        // the count.
        stmt.bindLong(13, value.getPkId());
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DOWNLOAD_MANAGER_ID is the lookup key here, so every episode sharing that id gets the
        // new state.
        final String _query = "UPDATE episodes SET DOWNLOAD_STATE = ? WHERE DOWNLOAD_MANAGER_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters bind in the order id, state, time, then the EPISODE_ID used to find the row.
        final String _query = "UPDATE episodes SET DOWNLOAD_MANAGER_ID = ?, DOWNLOAD_STATE = ?, DOWNLOAD_TIME = ? WHERE EPISODE_ID == ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllPodcastEpisodesAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leading and trailing whitespace in the SQL is ignored by SQLite; only the bound
        // FK_SHOW_ID matters.
        final String _query = "\n"
                + "        UPDATE episodes SET SEEN = 1\n"
                + "        WHERE FK_SHOW_ID == ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PodcastEpisodesEntity episode) {
    // Guards against calling this blocking method from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Even a single insert runs in an explicit transaction, so a failure leaves no partial change.
    __db.beginTransaction();
    try {
      // With OR REPLACE, an existing row with the same key is removed and reinserted rather than
      // raising a conflict.
      long _result = __insertionAdapterOfPodcastEpisodesEntity.insertAndReturnId(episode);
      // Marking success before returning lets endTransaction commit; if the insert throws, this
      // line is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PodcastShowsEntity show) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPodcastShowsEntity.insertAndReturnId(show);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEpisode(final PodcastEpisodesEntity episode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPodcastEpisodesEntity.handle(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PodcastShowsEntity... shows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per show in the array; all of them share this one
      // transaction, so one failure rolls back all.
      _total += __updateAdapterOfPodcastShowsEntity.handleMultiple(shows);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final PodcastShowsEntity show) {
    __db.beginTransaction();
    try {
      // If the superclass call throws, setTransactionSuccessful is skipped and endTransaction
      // rolls back whatever it already wrote.
      super.insertOrUpdate(show);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PodcastShowsEntity show, final PodcastEpisodesEntity episode) {
    __db.beginTransaction();
    try {
      super.insert(show, episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAllEpisodesAsSeen(final String showId) {
    __db.beginTransaction();
    try {
      super.setAllEpisodesAsSeen(showId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownloadState(final long downloadId, final DownloadState downloadState) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed out for this call and must be released afterwards so later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new state as the converter's integer, parameter 2 the download id used in
    // the WHERE clause, matching the SQL order.
    _stmt.bindLong(_argIndex, __convertersDb.downloadStateToTnt(downloadState));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadId);
    // Binding happens before the transaction begins; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the finally block, after the transaction ends, so it goes
      // back even when execution throws.
      __preparedStmtOfUpdateDownloadState.release(_stmt);
    }
  }

  @Override
  public void updateDownloadId(final String episodeId, final long downloadManagerId,
      final int downloadState, final Date downloadTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadManagerId);
    _argIndex = 2;
    // Unlike updateDownloadState, the state arrives as an int and is bound unchanged, so the
    // caller supplies the stored integer form.
    _stmt.bindLong(_argIndex, downloadState);
    _argIndex = 3;
    final Long _tmp;
    // A null downloadTime becomes NULL in DOWNLOAD_TIME through the converter's null result.
    _tmp = __convertersDb.dateToTimestamp(downloadTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    // A null episodeId binds NULL, and EPISODE_ID == NULL is never true in SQL, so that call
    // updates no row.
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

  @Override
  public Completable setAllPodcastEpisodesAsSeen(final String fkShowId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquiring inside call ties the statement to one execution, so repeated subscriptions
        // each bind their own fkShowId value.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllPodcastEpisodesAsSeen.acquire();
        int _argIndex = 1;
        if (fkShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fkShowId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Completable.fromCallable ignores the returned value; null only satisfies the Void
          // return type.
          return null;
        } finally {
          __db.endTransaction();
          // Release sits in the finally block so the shared statement is returned even if the
          // update throws.
          __preparedStmtOfSetAllPodcastEpisodesAsSeen.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<PodcastEpisodesEntity>> loadEpisodeDownloadsByShowIdAsFlowable(
      final String showId) {
    // The subquery turns the public SHOW_ID into PK_SHOW_ID values; since IN accepts several, rows
    // for duplicate SHOW_ID entries would all be included.
    final String _sql = "SELECT *\n"
            + "            FROM episodes\n"
            + "            WHERE FK_SHOW_ID in (SELECT PK_SHOW_ID FROM shows WHERE SHOW_ID==?)";
    // Takes a query object from Room's pool sized for one argument; it is held until the callable
    // is finalized because every rerun reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // Both table names are listed because the result depends on each: a change to either reruns
    // the callable and emits a new list.
    return RxRoom.createFlowable(__db, false, new String[] {"episodes","shows"}, new Callable<List<PodcastEpisodesEntity>>() {
      @Override
      public List<PodcastEpisodesEntity> call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws instead
          // of reading the wrong data.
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
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          // Presizing with the row count avoids regrowth; an empty result yields an empty list,
          // not null.
          final List<PodcastEpisodesEntity> _result = new ArrayList<PodcastEpisodesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PodcastEpisodesEntity _item;
            final long _tmpPkEpisodeId;
            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
            final long _tmpFkShowId;
            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final Long _tmp;
            // NULL must be checked before getLong, which would otherwise return 0 and turn a
            // missing airtime into a real Date.
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAirtime);
            }
            final Date _tmpAirtime;
            _tmpAirtime = __convertersDb.fromTimestamp(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadState);
            // The stored integer goes back through the converter to the DownloadState enum,
            // mirroring downloadStateToTnt on the write side.
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            final Date _tmpDownloadTime;
            _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
            // Any non-zero value reads as seen, so a stored 1 gives true and 0 gives false.
            _tmpSeen = _tmp_3 != 0;
            _item = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when the callable is garbage-collected, since the
        // Flowable may rerun it at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<CompletedDownload> loadByDownloadId(final long downloadId) {
    // Every selected column is qualified or belongs to one table only, so names such as TITLE and
    // IMAGE_URL here come from shows alone.
    final String _sql = "SELECT shows.SHOW_ID, shows.AUTHOR, episodes.PK_EPISODE_ID, episodes.DOWNLOAD_STATE, episodes.EPISODE_ID, shows.SHOW_TYPE, shows.TITLE, shows.BRAND, episodes.DURATION, episodes.FILEPATH, shows.IMAGE_URL, episodes.UNIVERSAL_LINK\n"
            + "            FROM episodes\n"
            + "            INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "            WHERE DOWNLOAD_MANAGER_ID==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    // Maybe defers the query to subscription; a null from call makes it complete without a value
    // instead of failing.
    return Maybe.fromCallable(new Callable<CompletedDownload>() {
      @Override
      public CompletedDownload call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final CompletedDownload _result;
          // Only the first matching row is used; further rows with the same DOWNLOAD_MANAGER_ID
          // are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final int _tmpEpisodeDbId;
            // The episode key is read with getInt because that is the type the CompletedDownload
            // constructor takes for it.
            _tmpEpisodeDbId = _cursor.getInt(_cursorIndexOfPkEpisodeId);
            final DownloadState _tmpDownloadState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final ShowType _tmpShowType;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShowType);
            // SHOW_TYPE is decoded with intToShowType, the reverse of showTypeToTnt used when
            // shows are written.
            _tmpShowType = __convertersDb.intToShowType(_tmp_1);
            final String _tmpShowTitle;
            _tmpShowTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            // The value passed in the episode-title slot is read from the show's BRAND column.
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfBrand);
            final long _tmpEpisodeDuration;
            _tmpEpisodeDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpEpisodeFilePath;
            _tmpEpisodeFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpEpisodeUniversalLink;
            _tmpEpisodeUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            _result = new CompletedDownload(_tmpShowId,_tmpEpisodeDbId,_tmpEpisodeId,_tmpDownloadState,_tmpShowType,_tmpAuthor,_tmpShowTitle,_tmpEpisodeTitle,_tmpEpisodeDuration,_tmpEpisodeFilePath,_tmpEpisodeImage,_tmpEpisodeUniversalLink);
          } else {
            // No row gives null, which Maybe turns into an empty completion.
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
  public PodcastEpisodesEntity loadByEpisodeId(final String episodeId) {
    final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // The assertion comes after binding but before the query opens, so a misuse is caught before
    // any database access.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
      final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
      final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
      final PodcastEpisodesEntity _result;
      // moveToFirst fails on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final long _tmpPkEpisodeId;
        _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
        final long _tmpFkShowId;
        _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
        final String _tmpEpisodeId;
        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
        final String _tmpHref;
        _tmpHref = _cursor.getString(_cursorIndexOfHref);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfAirtime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfAirtime);
        }
        final Date _tmpAirtime;
        _tmpAirtime = __convertersDb.fromTimestamp(_tmp);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadState);
        _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
        }
        final Date _tmpDownloadTime;
        _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpEpisodeImage;
        _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
        final String _tmpUniversalLink;
        _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
        final boolean _tmpSeen;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
        _tmpSeen = _tmp_3 != 0;
        _result = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen);
      } else {
        _result = null;
      }
      // Callers must handle null here; unlike loadEpisodeById, this method throws no exception for
      // a missing row.
      return _result;
    } finally {
      _cursor.close();
      // This query runs once, so the pooled statement is released right away together with the
      // cursor.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<PodcastEpisodesEntity>> loadByEpisodeIdAsFlowableList(final String episodeId) {
    final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    // Only episodes is observed, since the query reads no other table.
    return RxRoom.createFlowable(__db, false, new String[] {"episodes"}, new Callable<List<PodcastEpisodesEntity>>() {
      @Override
      public List<PodcastEpisodesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final List<PodcastEpisodesEntity> _result = new ArrayList<PodcastEpisodesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PodcastEpisodesEntity _item;
            final long _tmpPkEpisodeId;
            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
            final long _tmpFkShowId;
            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAirtime);
            }
            final Date _tmpAirtime;
            _tmpAirtime = __convertersDb.fromTimestamp(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            final Date _tmpDownloadTime;
            _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_3 != 0;
            _item = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen);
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
  public Flowable<List<EpisodeDownloadSummary>> loadEpisodeDownloadSummaryByDownloadState(
      final int downloadState) {
    final String _sql = "\n"
            + "        SELECT episodes.EPISODE_ID, episodes.DOWNLOAD_MANAGER_ID, episodes.TITLE, episodes.REMOTE_URL, episodes.FILEPATH, shows.SHOW_TYPE\n"
            + "        FROM episodes\n"
            + "        INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE episodes.DOWNLOAD_STATE == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is bound as the raw integer passed in, so it must use the same encoding
    // downloadStateToTnt writes.
    _statement.bindLong(_argIndex, downloadState);
    // Both tables are observed because the join reads SHOW_TYPE from shows.
    return RxRoom.createFlowable(__db, false, new String[] {"episodes","shows"}, new Callable<List<EpisodeDownloadSummary>>() {
      @Override
      public List<EpisodeDownloadSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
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
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpRemoteURL;
            _tmpRemoteURL = _cursor.getString(_cursorIndexOfRemoteUrl);
            final String _tmpEpisodeFilePath;
            _tmpEpisodeFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            // Each summary combines five episode columns with the show's decoded type.
            _item = new EpisodeDownloadSummary(_tmpEpisodeId,_tmpDownloadManagerId,_tmpEpisodeTitle,_tmpRemoteURL,_tmpEpisodeFilePath,_tmpShowType);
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
  public Single<PodcastShowsEntity> loadShowById(final String showId) {
    final String _sql = "SELECT * FROM shows WHERE SHOW_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (showId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, showId);
    }
    // createSingle runs the callable on subscription and emits once; unlike the Flowable queries,
    // table changes do not trigger a rerun.
    return RxRoom.createSingle(new Callable<PodcastShowsEntity>() {
      @Override
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            // SCHEDULE_SHOW_ID is read as an int to match the entity constructor.
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final List<CategoryItem> _tmpCategories;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            // The stored category string is parsed back into a list by the converter's reverse of
            // fromListOfCategoryItems.
            _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
            final boolean _tmpSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSubscribed);
            // Non-zero IS_SUBSCRIBED reads as subscribed, matching the 1/0 the writes store.
            _tmpSubscribed = _tmp_2 != 0;
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories,_tmpSubscribed);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is reported as EmptyResultSetException
          // carrying the SQL text, which reaches the subscriber's error path.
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
  public Single<PodcastShowsEntity> loadShowByHref(final String href) {
    final String _sql = "SELECT * FROM shows WHERE HREF == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    return RxRoom.createSingle(new Callable<PodcastShowsEntity>() {
      @Override
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final List<CategoryItem> _tmpCategories;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
            final boolean _tmpSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_2 != 0;
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories,_tmpSubscribed);
          } else {
            _result = null;
          }
          if (_result == null) {
            // An HREF with no show fails the Single with EmptyResultSetException rather than
            // emitting a value.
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
  public Single<List<ShowDownload>> loadShowAndEpisodesByShowHref(final String href) {
    // Show columns get a SHOW_ prefix because episodes.* brings in HREF, TITLE, AUTHOR and
    // IMAGE_URL too; without aliases those names would clash in the cursor.
    final String _sql = "SELECT\n"
            + "                        PK_SHOW_ID as SHOW_PK_SHOW_ID,\n"
            + "                        SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID,\n"
            + "                        SHOW_ID as SHOW_SHOW_ID,\n"
            + "                        shows.HREF as SHOW_HREF,\n"
            + "                        BRAND as SHOW_BRAND,\n"
            + "                        shows.TITLE AS SHOW_TITLE,\n"
            + "                        shows.AUTHOR AS SHOW_AUTHOR,\n"
            + "                        SHOW_TYPE as SHOW_SHOW_TYPE,\n"
            + "                        shows.IMAGE_URL AS SHOW_IMAGE_URL,\n"
            + "                        UNIVERSAL_LINK AS SHOW_UNIVERSAL_LINK,\n"
            + "                        shows.DESCRIPTION as SHOW_DESCRIPTION,\n"
            + "                        shows.IS_SUBSCRIBED as SHOW_IS_SUBSCRIBED,\n"
            + "                        CATEGORIES SHOW_CATEGORIES,\n"
            + "                        episodes.*\n"
            + "            FROM episodes\n"
            + "            INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE shows.HREF == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (href == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, href);
    }
    // Runs once per subscription; an HREF with no show or no episodes yields an empty list, not an
    // error, since only single-value queries throw on empty.
    return RxRoom.createSingle(new Callable<List<ShowDownload>>() {
      @Override
      public List<ShowDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Show fields are found through their SHOW_ aliases, never through the bare column
          // names.
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_HREF");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_DESCRIPTION");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IS_SUBSCRIBED");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_CATEGORIES");
          final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
          final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          // The bare HREF, TITLE, AUTHOR and IMAGE_URL names now refer only to the episode
          // columns, since the show copies were renamed.
          final int _cursorIndexOfHref_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
          final int _cursorIndexOfExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
          final int _cursorIndexOfDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
          final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          // The list holds one entry per joined row, so a show with three episodes yields three
          // entries.
          final List<ShowDownload> _result = new ArrayList<ShowDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowDownload _item;
            final PodcastShowsEntity _tmpShow;
            // The show part is set to null only when all twelve of its columns are NULL; any
            // single non-NULL value builds a full entity.
            if (_cursor.isNull(_cursorIndexOfPkId)
                && _cursor.isNull(_cursorIndexOfScheduleShowId)
                && _cursor.isNull(_cursorIndexOfShowId)
                && _cursor.isNull(_cursorIndexOfHref)
                && _cursor.isNull(_cursorIndexOfBrand)
                && _cursor.isNull(_cursorIndexOfTitle)
                && _cursor.isNull(_cursorIndexOfAuthor)
                && _cursor.isNull(_cursorIndexOfShowType)
                && _cursor.isNull(_cursorIndexOfEpisodeImage)
                && _cursor.isNull(_cursorIndexOfDescription)
                && _cursor.isNull(_cursorIndexOfSubscribed)
                && _cursor.isNull(_cursorIndexOfCategories)) {
              // In that case ShowDownload receives a null show.
              _tmpShow = null;
            } else {
              final long _tmpPkId;
              _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
              final int _tmpScheduleShowId;
              _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
              final String _tmpShowId;
              _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
              final String _tmpHref;
              _tmpHref = _cursor.getString(_cursorIndexOfHref);
              final String _tmpBrand;
              _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpAuthor;
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
              final ShowType _tmpShowType;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfShowType);
              // Show type and categories use the same converters as the single-show loaders, so
              // both paths decode identically.
              _tmpShowType = __convertersDb.intToShowType(_tmp);
              final String _tmpEpisodeImage;
              _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final boolean _tmpSubscribed;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSubscribed);
              _tmpSubscribed = _tmp_1 != 0;
              final List<CategoryItem> _tmpCategories;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfCategories);
              _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_2);
              _tmpShow = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories,_tmpSubscribed);
            }
            final PodcastEpisodesEntity _tmpEpisode;
            // Likewise, the episode becomes null only if every one of its nineteen columns is
            // NULL.
            if (_cursor.isNull(_cursorIndexOfPkEpisodeId)
                && _cursor.isNull(_cursorIndexOfFkShowId)
                && _cursor.isNull(_cursorIndexOfEpisodeId)
                && _cursor.isNull(_cursorIndexOfHref_1)
                && _cursor.isNull(_cursorIndexOfAirtime)
                && _cursor.isNull(_cursorIndexOfTitle_1)
                && _cursor.isNull(_cursorIndexOfAuthor_1)
                && _cursor.isNull(_cursorIndexOfSize)
                && _cursor.isNull(_cursorIndexOfDuration)
                && _cursor.isNull(_cursorIndexOfPubDate)
                && _cursor.isNull(_cursorIndexOfExtPubDate)
                && _cursor.isNull(_cursorIndexOfRemoteUrl)
                && _cursor.isNull(_cursorIndexOfDownloadManagerId)
                && _cursor.isNull(_cursorIndexOfDownloadState)
                && _cursor.isNull(_cursorIndexOfDownloadTime)
                && _cursor.isNull(_cursorIndexOfFilePath)
                && _cursor.isNull(_cursorIndexOfEpisodeImage_1)
                && _cursor.isNull(_cursorIndexOfUniversalLink)
                && _cursor.isNull(_cursorIndexOfSeen)) {
              _tmpEpisode = null;
            } else {
              final long _tmpPkEpisodeId;
              _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
              final long _tmpFkShowId;
              _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
              final String _tmpEpisodeId;
              _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
              final String _tmpHref_1;
              _tmpHref_1 = _cursor.getString(_cursorIndexOfHref_1);
              final Long _tmp_3;
              // AIRTIME is checked for NULL separately even inside the built entity, so a missing
              // airtime stays a null Date.
              if (_cursor.isNull(_cursorIndexOfAirtime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfAirtime);
              }
              final Date _tmpAirtime;
              _tmpAirtime = __convertersDb.fromTimestamp(_tmp_3);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              final String _tmpAuthor_1;
              _tmpAuthor_1 = _cursor.getString(_cursorIndexOfAuthor_1);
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadState);
              _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_4);
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfDownloadTime);
              }
              final Date _tmpDownloadTime;
              _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_5);
              final String _tmpFilePath;
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
              final String _tmpEpisodeImage_1;
              _tmpEpisodeImage_1 = _cursor.getString(_cursorIndexOfEpisodeImage_1);
              final String _tmpUniversalLink;
              _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
              final boolean _tmpSeen;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfSeen);
              _tmpSeen = _tmp_6 != 0;
              _tmpEpisode = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref_1,_tmpAirtime,_tmpTitle_1,_tmpAuthor_1,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage_1,_tmpUniversalLink,_tmpSeen);
            }
            // Each row builds a new show entity, so equal shows across entries are separate
            // objects.
            _item = new ShowDownload(_tmpShow,_tmpEpisode);
            _result.add(_item);
          }
          // Returned after the loop; the cursor is closed in finally whether or not mapping
          // succeeds.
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
  public Single<PodcastShowsEntity> loadShowByEpisodeId(final String episodeId) {
    // SELECT * over the join returns both tables' columns, so HREF, TITLE, AUTHOR and IMAGE_URL
    // appear twice and are found by name.
    final String _sql = "SELECT *\n"
            + "        FROM shows\n"
            + "        INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE episodes.EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<PodcastShowsEntity>() {
      @Override
      public PodcastShowsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          // These lookups use the same names as the ones above, so they resolve to the same column
          // positions.
          final int _cursorIndexOfHref_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfEpisodeImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final PodcastShowsEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final List<CategoryItem> _tmpCategories;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
            final boolean _tmpSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_2 != 0;
            final String _tmpHref_1;
            _tmpHref_1 = _cursor.getString(_cursorIndexOfHref_1);
            final String _tmpTitle_1;
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
            final String _tmpAuthor_1;
            _tmpAuthor_1 = _cursor.getString(_cursorIndexOfAuthor_1);
            final String _tmpEpisodeImage_1;
            _tmpEpisodeImage_1 = _cursor.getString(_cursorIndexOfEpisodeImage_1);
            // The entity is built from the show-field values read above; the four values read just
            // before it do not go into the result.
            _result = new PodcastShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories,_tmpSubscribed);
          } else {
            _result = null;
          }
          if (_result == null) {
            // An unknown episode id, or one with no joined show, fails the Single with
            // EmptyResultSetException.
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
  public Single<PodcastEpisodesEntity> loadEpisodeById(final String episodeId) {
    final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeId);
    }
    return RxRoom.createSingle(new Callable<PodcastEpisodesEntity>() {
      @Override
      public PodcastEpisodesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
          final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
          final PodcastEpisodesEntity _result;
          // Only the first row is read; later rows with the same EPISODE_ID are ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpPkEpisodeId;
            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
            final long _tmpFkShowId;
            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
            final String _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAirtime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAirtime);
            }
            final Date _tmpAirtime;
            _tmpAirtime = __convertersDb.fromTimestamp(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadState);
            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            final Date _tmpDownloadTime;
            _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpUniversalLink;
            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSeen);
            _tmpSeen = _tmp_3 != 0;
            _result = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage,_tmpUniversalLink,_tmpSeen);
          } else {
            _result = null;
          }
          if (_result == null) {
            // Throwing here routes a missing episode to the Single's error path, since a Single
            // has no empty completion.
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
  public Flowable<List<ShowDownloadsSummary>> loadShowDownloadsSummaryAsFlowable(
      final ShowType showType) {
    // Per SHOW_ID, COUNT(*) counts joined episodes left after the state filter and MAX(AIRTIME)
    // takes the largest stored timestamp; for example, episodes with states 0, 2 and 3 give
    // DOWNLOADS_COUNT 2. EPISODES_COUNT is the constant 0, and shows whose episodes all have state
    // 0 produce no row.
    final String _sql = "\n"
            + "        SELECT shows.SHOW_ID, shows.SCHEDULE_SHOW_ID, BRAND, shows.TITLE, shows.AUTHOR, shows.IMAGE_URL, COUNT(*) AS DOWNLOADS_COUNT, MAX (AIRTIME) AS LATEST_AIRTIME, 0 AS EPISODES_COUNT\n"
            + "        FROM shows\n"
            + "        INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n"
            + "        WHERE SHOW_TYPE == ? AND episodes.DOWNLOAD_STATE != 0\n"
            + "        GROUP BY shows.SHOW_ID\n"
            + "        ORDER BY LATEST_AIRTIME DESC;\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The ShowType filter is turned into the same integer code the show writes store.
    _statement.bindLong(_argIndex, __convertersDb.showTypeToTnt(showType));
    // The table order in this list only names what to watch; a change to either table reruns the
    // query.
    return RxRoom.createFlowable(__db, false, new String[] {"shows","episodes"}, new Callable<List<ShowDownloadsSummary>>() {
      @Override
      public List<ShowDownloadsSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          // This index reads SCHEDULE_SHOW_ID despite its name, and the value fills the summary's
          // schedule show id.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDownloadsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADS_COUNT");
          final int _cursorIndexOfLatestAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "LATEST_AIRTIME");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
          final List<ShowDownloadsSummary> _result = new ArrayList<ShowDownloadsSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowDownloadsSummary _item;
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final int _tmpDownloadsCount;
            _tmpDownloadsCount = _cursor.getInt(_cursorIndexOfDownloadsCount);
            final Date _tmpLatestAirtime;
            final Long _tmp;
            // LATEST_AIRTIME is NULL when every counted episode lacks an airtime; it then stays a
            // null Date instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfLatestAirtime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLatestAirtime);
            }
            _tmpLatestAirtime = __convertersDb.fromTimestamp(_tmp);
            final int _tmpEpisodesCount;
            // Always 0 here because the SQL selects the constant 0 AS EPISODES_COUNT.
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            // The constructor takes the schedule show id first and the image last, which differs
            // from the order of the SELECT.
            _item = new ShowDownloadsSummary(_tmpScheduleShowId,_tmpShowId,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpDownloadsCount,_tmpLatestAirtime,_tmpEpisodeImage,_tmpEpisodesCount);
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
  public Flowable<List<PodcastShowsSummary>> loadSubscribedShowsAsFlowable() {
    // The first branch counts unseen episodes per subscribed show; the second lists every
    // subscribed show with 0. The outer GROUP BY with MAX merges them, so show A with 3 unseen
    // episodes gives rows (A,3) and (A,0) and keeps 3, while show B with none keeps only (B,0),
    // giving 0.
    final String _sql = "\n"
            + "                SELECT PK_SHOW_ID, SCHEDULE_SHOW_ID, SHOW_ID, HREF, BRAND, TITLE, AUTHOR, SHOW_TYPE, IMAGE_URL, DESCRIPTION, CATEGORIES, IS_SUBSCRIBED, MAX(EPISODES_COUNT) AS EPISODES_COUNT FROM\n"
            + "                (\n"
            + "                SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.BRAND, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, COUNT(*) AS EPISODES_COUNT\n"
            + "                    FROM episodes\n"
            + "                    INNER JOIN shows ON shows.PK_SHOW_ID=episodes.FK_SHOW_ID\n"
            + "                    WHERE episodes.SEEN = 0 AND shows.IS_SUBSCRIBED = 1\n"
            + "                    GROUP BY shows.PK_SHOW_ID\n"
            + "                UNION\n"
            + "                    SELECT shows.PK_SHOW_ID, shows.SCHEDULE_SHOW_ID, shows.SHOW_ID, shows.HREF, shows.BRAND, shows.TITLE, shows.AUTHOR, shows.SHOW_TYPE, shows.IMAGE_URL, shows.DESCRIPTION, shows.CATEGORIES, shows.IS_SUBSCRIBED, 0 AS EPISODES_COUNT\n"
            + "                    FROM shows\n"
            + "                    WHERE IS_SUBSCRIBED == 1\n"
            + "                )\n"
            + "                GROUP BY PK_SHOW_ID\n"
            + "            ";
    // No parameters: the subscription and unseen filters are fixed in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listed tables cover both branches, so marking episodes seen or changing a subscription
    // reruns the query.
    return RxRoom.createFlowable(__db, false, new String[] {"episodes","shows"}, new Callable<List<PodcastShowsSummary>>() {
      @Override
      public List<PodcastShowsSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_SHOW_ID");
          final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
          final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
          final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "CATEGORIES");
          final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUBSCRIBED");
          final int _cursorIndexOfEpisodesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODES_COUNT");
          // A user with no subscribed shows gets an empty list.
          final List<PodcastShowsSummary> _result = new ArrayList<PodcastShowsSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PodcastShowsSummary _item;
            final long _tmpPkId;
            _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
            final int _tmpScheduleShowId;
            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
            final String _tmpShowId;
            _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
            final String _tmpHref;
            _tmpHref = _cursor.getString(_cursorIndexOfHref);
            final String _tmpBrand;
            _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final ShowType _tmpShowType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowType);
            _tmpShowType = __convertersDb.intToShowType(_tmp);
            final String _tmpEpisodeImage;
            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final List<CategoryItem> _tmpCategories;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategories);
            // Categories are parsed back into a list here, just as in the single-show loaders.
            _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
            final boolean _tmpSubscribed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSubscribed);
            _tmpSubscribed = _tmp_2 != 0;
            final int _tmpEpisodesCount;
            // The merged count from MAX(EPISODES_COUNT); 0 means the show has no unseen episodes.
            _tmpEpisodesCount = _cursor.getInt(_cursorIndexOfEpisodesCount);
            _item = new PodcastShowsSummary(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories,_tmpSubscribed,_tmpEpisodesCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is finalized, since each emission
        // reruns it.
        _statement.release();
      }
    });
  }
}
