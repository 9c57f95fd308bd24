/*
 * Stores and reads downloaded radio shows and their episodes in two SQLite tables, where each
 * episodes row points at its show through FK_SHOW_ID matching shows.PK_SHOW_ID. The constructor
 * prepares reusable insert, update, delete and column-update statements, and the write methods
 * bind entity fields into them inside a transaction that commits only when the statement returns
 * normally. The read methods bind their argument, run a query and map each cursor row into an
 * entity or summary object, converting dates, enums and category lists through the one shared
 * converter instance. Results come back as a plain value that is null when nothing matches, a
 * Maybe that completes empty, a Single that fails with EmptyResultSetException for single-row
 * lookups, or a Flowable that re-runs its query whenever a table it names changes.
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

import com.global.guacamole.download.CategoryItem;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract DAO over one database handle and a set of adapters built once in the
 * constructor. Every public method either runs one write inside its own transaction or builds a
 * query whose bound statement must be released after its last use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RadioEpisodeDownloadDao_Impl extends RadioEpisodeDownloadDao {
    // Database that every adapter, cursor and transaction in this class uses; all methods share
    // it, so their transactions and queries run against the same connection pool.
    private final RoomDatabase __db;

    // Writes a full episodes row with INSERT OR REPLACE, so an existing row that conflicts on a
    // unique key is removed and the new values take its place.
    private final EntityInsertionAdapter<EpisodesEntity> __insertionAdapterOfEpisodesEntity;

    // Single converter used in both directions: dates to numeric timestamps and back,
    // DownloadState and ShowType to integer codes and back, and category lists to one string
    // column and back. A value written with one method is read back with its partner, so both
    // sides of each pair must change together.
    private final ConvertersDb __convertersDb = new ConvertersDb();

    // Writes a full shows row with INSERT OR REPLACE, mirroring the episodes adapter.
    private final EntityInsertionAdapter<ShowsEntity> __insertionAdapterOfShowsEntity;

    // Removes one episodes row chosen only by its primary key.
    private final EntityDeletionOrUpdateAdapter<EpisodesEntity> __deletionAdapterOfEpisodesEntity;

    // Rewrites every column of one shows row chosen by its primary key.
    private final EntityDeletionOrUpdateAdapter<ShowsEntity> __updateAdapterOfShowsEntity;

    // Shared statement behind updateDownloadState; only its SQL is fixed here, and the arguments
    // are bound on each call.
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

    // Shared statement behind updateDownloadId, which writes three download columns of an episode
    // at once.
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadId;

    // Builds each adapter and shared statement against the same database; only their SQL text and
    // bind logic are set here, and no query runs until a public method uses one.
    public RadioEpisodeDownloadDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The episode insert adapter pairs createQuery, which supplies the SQL, with bind, which
        // fills the placeholders from one entity before each execution.
        this.__insertionAdapterOfEpisodesEntity = new EntityInsertionAdapter<EpisodesEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a primary key of 0 as NULL, which lets SQLite pick a new key
                // for an integer key column; any other key is written as given, and INSERT OR
                // REPLACE then overwrites the row that already holds it.
                return "INSERT OR REPLACE INTO `episodes` (`PK_EPISODE_ID`,`FK_SHOW_ID`,`EPISODE_ID`,`HREF`,`AIRTIME`,`TITLE`,`AUTHOR`,`SIZE`,`DURATION`,`PUB_DATE`,`EXT_PUB_DATE`,`REMOTE_URL`,`DOWNLOAD_MANAGER_ID`,`DOWNLOAD_STATE`,`DOWNLOAD_TIME`,`FILEPATH`,`IMAGE_URL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodesEntity value) {
                // Placeholder order must follow the column list in createQuery exactly: 1 is
                // PK_EPISODE_ID, 2 is FK_SHOW_ID, and so on up to 17 for IMAGE_URL; reordering
                // either side writes values into the wrong columns without any error.
                stmt.bindLong(1, value.getPkEpisodeId());
                stmt.bindLong(2, value.getFkShowId());
                // bindString does not take null, so each nullable text field goes through the
                // bindNull branch and is stored as SQL NULL.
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
                final Long _tmp;
                // The converter can return null for a missing date, and that is stored as NULL
                // rather than 0, so the readers can tell an absent airtime apart from timestamp 0.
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
                // Size and duration are primitives, so they are always written as numbers and
                // never as NULL.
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
                // The download manager id is written as a plain number; updateDownloadState and
                // loadByDownloadId later find episodes by this same column.
                stmt.bindLong(13, value.getDownloadManagerId());
                // The state enum is stored as the converter's integer code; there is no null
                // branch, so whatever the converter returns is bound directly.
                stmt.bindLong(14, __convertersDb.downloadStateToTnt(value.getDownloadState()));
                final Long _tmp_1;
                // Download time takes the same nullable timestamp path as airtime, landing in
                // position 15.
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
            }
        };
        // The shows insert adapter follows the same createQuery and bind pairing as the episodes
        // one, with eleven placeholders.
        this.__insertionAdapterOfShowsEntity = new EntityInsertionAdapter<ShowsEntity>(__db) {
            @Override
            public String createQuery() {
                // The nullif rule applies to PK_SHOW_ID here too: a key of 0 asks SQLite for a new
                // key, any other key replaces the row holding it.
                return "INSERT OR REPLACE INTO `shows` (`PK_SHOW_ID`,`SCHEDULE_SHOW_ID`,`SHOW_ID`,`HREF`,`BRAND`,`TITLE`,`AUTHOR`,`SHOW_TYPE`,`IMAGE_URL`,`DESCRIPTION`,`CATEGORIES`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShowsEntity value) {
                // The key and SCHEDULE_SHOW_ID are primitives and always bound as numbers;
                // positions 3 to 11 follow the column order of the query above.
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
                // SHOW_TYPE is stored as the integer code from showTypeToTnt, the same method used
                // later to build the filter in loadShowDownloadsSummaryAsFlowable.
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
                // Categories are flattened into one string by the converter; a null result is
                // stored as NULL, and the readers pass the stored string back through
                // toCategoryItemListFromString.
                _tmp = __convertersDb.fromListOfCategoryItems(value.getCategories());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
            }
        };
        // Delete adapter whose handle call binds one entity, executes the DELETE and reports how
        // many rows went away.
        this.__deletionAdapterOfEpisodesEntity = new EntityDeletionOrUpdateAdapter<EpisodesEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `episodes` WHERE `PK_EPISODE_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodesEntity value) {
                // Only the key is bound, so every other field of the passed entity is ignored; a
                // key with no row deletes nothing and raises no error.
                stmt.bindLong(1, value.getPkEpisodeId());
            }
        };
        // Update adapter used by update(ShowsEntity...); handleMultiple runs it once per entity
        // and adds up the changed-row counts.
        this.__updateAdapterOfShowsEntity = new EntityDeletionOrUpdateAdapter<ShowsEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops the statement and throws on a constraint conflict instead
                // of replacing other rows. The row is chosen by its current PK_SHOW_ID and the SET
                // clause writes that same key back, so a show's key does not change through this
                // path.
                return "UPDATE OR ABORT `shows` SET `PK_SHOW_ID` = ?,`SCHEDULE_SHOW_ID` = ?,`SHOW_ID` = ?,`HREF` = ?,`BRAND` = ?,`TITLE` = ?,`AUTHOR` = ?,`SHOW_TYPE` = ?,`IMAGE_URL` = ?,`DESCRIPTION` = ?,`CATEGORIES` = ? WHERE `PK_SHOW_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShowsEntity value) {
                // Positions 1 to 11 bind the same fields in the same order as the shows insert;
                // position 12 feeds the WHERE clause.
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
                // The key is bound a second time to pick the row; there is no nullif here, so a
                // key of 0 matches only a row whose key really is 0.
                stmt.bindLong(12, value.getPkId());
            }
        };
        this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches every episode carrying this download manager id, so zero, one or several
                // rows may change in one call.
                final String _query = "UPDATE episodes SET DOWNLOAD_STATE = ? WHERE DOWNLOAD_MANAGER_ID == ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the three download columns on every row whose EPISODE_ID equals the
                // argument; the state here arrives from the caller as a raw integer rather than
                // passing through the converter.
                final String _query = "UPDATE episodes SET DOWNLOAD_MANAGER_ID = ?, DOWNLOAD_STATE = ?, DOWNLOAD_TIME = ? WHERE EPISODE_ID == ?";
                return _query;
            }
        };
    }

    // Runs one episode insert in its own transaction and returns the row id the insert reports;
    // inserting an episode whose key is 0, for example, returns the key SQLite just assigned.
    @Override
    public long insert(final EpisodesEntity episode) {
        // Throws if the call is made from inside a suspending transaction, which this blocking
        // write does not join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId fills the statement through the adapter's bind method, then
            // executes it.
            final long _result = __insertionAdapterOfEpisodesEntity.insertAndReturnId(episode);
            // Marking success before returning is what makes endTransaction commit; if the insert
            // throws, this line is skipped and the finally rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Same commit pattern as the episode insert, returning the id the insert reports for the shows
    // row.
    @Override
    public long insert(final ShowsEntity show) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfShowsEntity.insertAndReturnId(show);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes by PK_EPISODE_ID inside a transaction; the count of removed rows is dropped, so a
    // missing row and a deleted row look the same to the caller.
    @Override
    public void deleteEpisode(final EpisodesEntity episode) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfEpisodesEntity.handle(episode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates every given show by key in one transaction and returns the total number of changed
    // rows. An empty argument list returns 0, and three shows of which only two keys exist return
    // 2. If any single update aborts, the exception skips setTransactionSuccessful and the updates
    // already made in the batch roll back too.
    @Override
    public int update(final ShowsEntity... shows) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple walks the array in order and sums the rows each update changed.
            _total += __updateAdapterOfShowsEntity.handleMultiple(shows);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps the base class's combined insert in one transaction, so everything it writes commits
    // only when it returns normally and an exception from it rolls all of it back. Unlike the
    // single-entity writes, no suspending-transaction check runs here before the transaction
    // begins.
    @Override
    public void insert(final ShowsEntity show, final EpisodesEntity episode) {
        __db.beginTransaction();
        try {
            super.insert(show, episode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Converts the state enum to its stored integer code and writes it onto all episodes that have
    // the given download manager id.
    @Override
    public void updateDownloadState(final long downloadId,
            final DownloadState downloadState) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a new one if another call holds it,
        // so the matching release must run on every path.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
        int _argIndex = 1;
        // Argument 1 is the new state and argument 2 the id in the WHERE clause, matching the
        // order of the two placeholders in the SQL.
        _stmt.bindLong(_argIndex, __convertersDb.downloadStateToTnt(downloadState));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, downloadId);
        __db.beginTransaction();
        try {
            // The affected-row count is not checked; an id that no episode carries changes nothing
            // and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing inside finally, after the transaction ends, frees the shared statement
            // even when the update throws, so later calls can use it again.
            __preparedStmtOfUpdateDownloadState.release(_stmt);
        }
    }

    // Records the download manager id, state and time for the episodes with one text id, all in
    // one transaction.
    @Override
    public void updateDownloadId(final String episodeId, final long downloadManagerId,
            final int state, final Date downloadTime) {
        __db.assertNotSuspendingTransaction();
        // Follows the same acquire and release pattern as updateDownloadState, with four arguments
        // bound before the transaction starts.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, downloadManagerId);
        _argIndex = 2;
        // The int state is bound unchanged, so it has to already be a code that intToDownloadState
        // can decode when the row is read back.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 3;
        final Long _tmp;
        // A null downloadTime, or a null from the converter, stores NULL, and the readers turn
        // that back into a null Date.
        _tmp = __convertersDb.dateToTimestamp(downloadTime);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 4;
        // A null episodeId binds NULL, and since EPISODE_ID == NULL is never true in SQL, the
        // update then touches no rows.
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
            // Freed after the transaction ends on both the success and the failure path.
            __preparedStmtOfUpdateDownloadId.release(_stmt);
        }
    }

    // Streams every episode whose show has the given SHOW_ID and re-queries whenever the episodes
    // or shows table changes. The subquery collects every PK_SHOW_ID with that SHOW_ID, so if
    // several show rows share it, all their episodes come back in one list.
    @Override
    public Flowable<List<EpisodesEntity>> loadEpisodeDownloadsByShowIdAsFlowable(
            final String showId) {
        final String _sql = "SELECT *\n            FROM episodes\n            WHERE FK_SHOW_ID in (SELECT PK_SHOW_ID FROM shows WHERE SHOW_ID==?)";
        // The statement is acquired and bound once here and reused by each re-run of the callable
        // below; it goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null showId binds NULL, SHOW_ID==NULL matches no show, and the stream then emits empty
        // lists.
        if (showId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, showId);
        }
        // Naming both tables makes a write to either one trigger a new query; the false flag runs
        // each query outside a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"episodes","shows"}, new Callable<List<EpisodesEntity>>() {
            @Override
            public List<EpisodesEntity> call() throws Exception {
                // Each emission opens its own cursor, and the finally closes it even when mapping
                // a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run and throw if a column is
                    // missing, so a renamed column breaks this mapping when the query runs.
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
                    // No match gives an empty list, which is still emitted as a value rather than
                    // treated as no result.
                    final List<EpisodesEntity> _result = new ArrayList<EpisodesEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EpisodesEntity _item;
                        final long _tmpPkEpisodeId;
                        _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
                        final long _tmpFkShowId;
                        _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final String _tmpHref;
                        _tmpHref = _cursor.getString(_cursorIndexOfHref);
                        final Date _tmpAirtime;
                        final Long _tmp;
                        // On Android getLong reads NULL as 0, so the isNull check is what keeps a
                        // missing airtime null instead of turning it into timestamp 0.
                        if (_cursor.isNull(_cursorIndexOfAirtime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfAirtime);
                        }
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
                        // The stored integer goes back through intToDownloadState, the inverse of
                        // the converter used when writing.
                        _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_1);
                        final Date _tmpDownloadTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
                        }
                        _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        final String _tmpEpisodeImage;
                        _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
                        // Constructor arguments run in the insert's column order, from the primary
                        // key through to the image URL.
                        _item = new EpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returning the statement to the pool is tied to this callable being garbage
                // collected, so it stays bound for as long as the Flowable is held.
                _statement.release();
            }
        });
    }

    // Looks up the episode with a given download manager id, joined to its show, and builds a
    // CompletedDownload from columns of both tables. A null return from the callable makes
    // Maybe.fromCallable complete without a value, so an unknown id shows up as an empty Maybe
    // rather than an error. The query runs once per subscription and is not re-run on table
    // changes.
    @Override
    public Maybe<CompletedDownload> loadByDownloadId(final long downloadId) {
        // TITLE, AUTHOR and IMAGE_URL are each selected only from shows, so the name lookups below
        // find one column apiece and read the show's values for them.
        final String _sql = "SELECT shows.SHOW_ID, shows.AUTHOR, episodes.PK_EPISODE_ID, episodes.DOWNLOAD_STATE, episodes.EPISODE_ID, shows.SHOW_TYPE, shows.TITLE, shows.BRAND, episodes.DURATION, episodes.FILEPATH, shows.IMAGE_URL\n            FROM episodes\n            INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n            WHERE DOWNLOAD_MANAGER_ID==?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is a primitive long and is always bound as a number, so there is no null case
        // here.
        _statement.bindLong(_argIndex, downloadId);
        return Maybe.fromCallable(new Callable<CompletedDownload>() {
            @Override
            public CompletedDownload call() throws Exception {
                // The finally closes the cursor even when a lookup or conversion throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
                    // The numeric PK_EPISODE_ID and the text EPISODE_ID fill different constructor
                    // slots: the first as the episode id, the second as the guid.
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
                    final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
                    final int _cursorIndexOfEpisodeGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
                    final int _cursorIndexOfEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
                    final CompletedDownload _result;
                    // Only the first matching row is used; further episodes sharing the download
                    // id are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpShowId;
                        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                        final String _tmpAuthor;
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        final int _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
                        final DownloadState _tmpDownloadState;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDownloadState);
                        _tmpDownloadState = __convertersDb.intToDownloadState(_tmp);
                        final String _tmpEpisodeGuid;
                        _tmpEpisodeGuid = _cursor.getString(_cursorIndexOfEpisodeGuid);
                        final ShowType _tmpType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __convertersDb.intToShowType(_tmp_1);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpShowTitle;
                        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        final String _tmpEpisodeImage;
                        _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
                        // The argument order differs from the select list: show id, row key, guid,
                        // state, type, author, the two titles, duration, file path and image.
                        _result = new CompletedDownload(_tmpShowId,_tmpEpisodeId,_tmpEpisodeGuid,_tmpDownloadState,_tmpType,_tmpAuthor,_tmpEpisodeTitle,_tmpShowTitle,_tmpDuration,_tmpFilePath,_tmpEpisodeImage);
                    } else {
                        // No row leaves null here, which the Maybe turns into completion with no
                        // item.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only once this callable is collected, because each new subscription to
                // the Maybe runs the query again with the same bound id.
                _statement.release();
            }
        });
    }

    // Blocking lookup of one episode by its text id, run on the calling thread. It returns null
    // when nothing matches, including a null episodeId, since EPISODE_ID == NULL never holds; with
    // several matches only the first row is returned.
    @Override
    public EpisodesEntity loadByEpisodeId(final String episodeId) {
        final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        __db.assertNotSuspendingTransaction();
        // Unlike the reactive readers, the query runs right away on the caller's thread instead of
        // on subscription.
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
            final EpisodesEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpPkEpisodeId;
                _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
                final long _tmpFkShowId;
                _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                final String _tmpHref;
                _tmpHref = _cursor.getString(_cursorIndexOfHref);
                final Date _tmpAirtime;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfAirtime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfAirtime);
                }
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
                final Date _tmpDownloadTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
                }
                _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpEpisodeImage;
                _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
                _result = new EpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released together with the cursor because no callable keeps using
            // it after this method returns.
            _statement.release();
        }
    }

    // Streams every episode with the given text id as a list, refreshed on any change to the
    // episodes table. An absent episode arrives as an empty list, where loadEpisodeById instead
    // fails its Single.
    @Override
    public Flowable<List<EpisodesEntity>> loadByEpisodeIdAsFlowableList(final String episodeId) {
        final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        // Only episodes is observed because the query reads no other table, so edits to shows do
        // not cause a new emission.
        return RxRoom.createFlowable(__db, false, new String[]{"episodes"}, new Callable<List<EpisodesEntity>>() {
            @Override
            public List<EpisodesEntity> call() throws Exception {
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
                    // Rows are mapped in cursor order; the query has no ORDER BY, so that order is
                    // whatever SQLite returns.
                    final List<EpisodesEntity> _result = new ArrayList<EpisodesEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EpisodesEntity _item;
                        final long _tmpPkEpisodeId;
                        _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
                        final long _tmpFkShowId;
                        _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final String _tmpHref;
                        _tmpHref = _cursor.getString(_cursorIndexOfHref);
                        final Date _tmpAirtime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfAirtime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfAirtime);
                        }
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
                        final Date _tmpDownloadTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
                        }
                        _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        final String _tmpEpisodeImage;
                        _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
                        _item = new EpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage);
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

    // Streams a short summary of each episode in a given download state, joined to its show for
    // the show type. The state is the raw stored integer compared directly with DOWNLOAD_STATE, so
    // callers pass the converter's code rather than an enum.
    @Override
    public Flowable<List<EpisodeDownloadSummary>> loadEpisodeDownloadSummaryByDownloadState(
            final int state) {
        // The INNER JOIN drops episodes whose FK_SHOW_ID has no shows row, so such episodes never
        // appear here even when their state matches.
        final String _sql = "\n        SELECT episodes.EPISODE_ID, episodes.DOWNLOAD_MANAGER_ID, episodes.TITLE, episodes.REMOTE_URL, episodes.FILEPATH, shows.SHOW_TYPE\n        FROM episodes\n        INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n        WHERE episodes.DOWNLOAD_STATE == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is bound as a long with no conversion.
        _statement.bindLong(_argIndex, state);
        // Both tables are observed because the show type comes from shows; a write to either
        // re-runs the query.
        return RxRoom.createFlowable(__db, false, new String[]{"episodes","shows"}, new Callable<List<EpisodeDownloadSummary>>() {
            @Override
            public List<EpisodeDownloadSummary> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TYPE");
                    final List<EpisodeDownloadSummary> _result = new ArrayList<EpisodeDownloadSummary>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final EpisodeDownloadSummary _item;
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final long _tmpDownloadId;
                        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpRemoteUrl;
                        _tmpRemoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        final ShowType _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __convertersDb.intToShowType(_tmp);
                        // Each summary carries the download manager id next to the remote URL and
                        // file path, plus the show type decoded from its integer.
                        _item = new EpisodeDownloadSummary(_tmpEpisodeId,_tmpDownloadId,_tmpTitle,_tmpRemoteUrl,_tmpFilePath,_tmpType);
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

    // Fetches the first show row with the given SHOW_ID as a Single that runs its query on
    // subscription. No match, including a null showId, fails the Single with
    // EmptyResultSetException whose message holds the SQL text.
    @Override
    public Single<ShowsEntity> loadShowById(final String showId) {
        final String _sql = "SELECT * FROM shows WHERE SHOW_ID == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (showId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, showId);
        }
        // createSingle runs the callable for each subscriber, reusing the statement bound above
        // every time.
        return RxRoom.createSingle(new Callable<ShowsEntity>() {
            @Override
            public ShowsEntity call() throws Exception {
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
                    final ShowsEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpPkId;
                        _tmpPkId = _cursor.getLong(_cursorIndexOfPkId);
                        final int _tmpScheduleShowId;
                        // SCHEDULE_SHOW_ID is read with getInt to fill an int field, while the
                        // primary key is read as a long.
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
                        // The stored category string is parsed back into a list by the partner of
                        // fromListOfCategoryItems.
                        _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
                        _result = new ShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories);
                    } else {
                        _result = null;
                    }
                    // A Single cannot deliver null, so an empty result becomes this exception and
                    // reaches the subscriber through the error path.
                    if(_result == null) {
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

    // Same lookup and mapping as loadShowById, but matching the HREF column; when several shows
    // share an href the first row wins, and no match fails the Single with
    // EmptyResultSetException.
    @Override
    public Single<ShowsEntity> loadShowByHref(final String href) {
        final String _sql = "SELECT * FROM shows WHERE HREF == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null href binds NULL, matches no row, and so always ends in the empty-result error.
        if (href == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, href);
        }
        return RxRoom.createSingle(new Callable<ShowsEntity>() {
            @Override
            public ShowsEntity call() throws Exception {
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
                    final ShowsEntity _result;
                    if (_cursor.moveToFirst()) {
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
                        _result = new ShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Returns one ShowDownload per joined row for shows with the given href, pairing that show's
    // data with one of its episodes. Show data repeats on every item, so a show with three
    // episodes yields three items carrying the same show values. An empty match still succeeds
    // with an empty list, because this list-returning Single has no empty-result check.
    @Override
    public Single<List<ShowDownload>> loadShowAndEpisodesByShowHref(final String href) {
        // Show columns are renamed with a SHOW_ prefix because shows and episodes both have HREF,
        // TITLE, AUTHOR and IMAGE_URL; the unprefixed names in episodes.* then refer only to
        // episode columns. CATEGORIES SHOW_CATEGORIES is an alias written without AS.
        final String _sql = "SELECT\n                        PK_SHOW_ID as SHOW_PK_SHOW_ID,\n                        SCHEDULE_SHOW_ID as SHOW_SCHEDULE_SHOW_ID,\n                        SHOW_ID as SHOW_SHOW_ID,\n                        shows.HREF as SHOW_HREF,\n                        BRAND as SHOW_BRAND,\n                        shows.TITLE AS SHOW_TITLE,\n                        shows.AUTHOR AS SHOW_AUTHOR,\n                        SHOW_TYPE as SHOW_SHOW_TYPE,\n                        shows.IMAGE_URL AS SHOW_IMAGE_URL,\n                        shows.DESCRIPTION as SHOW_DESCRIPTION,\n                        CATEGORIES SHOW_CATEGORIES,\n                        episodes.*\n            FROM episodes\n            INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n        WHERE shows.HREF == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (href == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, href);
        }
        return RxRoom.createSingle(new Callable<List<ShowDownload>>() {
            @Override
            public List<ShowDownload> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfShowPkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_PK_SHOW_ID");
                    final int _cursorIndexOfShowScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SCHEDULE_SHOW_ID");
                    final int _cursorIndexOfShowShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_ID");
                    final int _cursorIndexOfShowHref = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_HREF");
                    final int _cursorIndexOfShowBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_BRAND");
                    final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_TITLE");
                    final int _cursorIndexOfShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_AUTHOR");
                    final int _cursorIndexOfShowShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_SHOW_TYPE");
                    final int _cursorIndexOfShowEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IMAGE_URL");
                    final int _cursorIndexOfShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_DESCRIPTION");
                    final int _cursorIndexOfShowCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_CATEGORIES");
                    // These lookups use the bare names from episodes.*, which resolve to one
                    // column each only because every clashing show column was aliased above.
                    final int _cursorIndexOfEpisodePkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
                    final int _cursorIndexOfEpisodeFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
                    final int _cursorIndexOfEpisodeHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
                    final int _cursorIndexOfEpisodeAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfEpisodeAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
                    final int _cursorIndexOfEpisodeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "SIZE");
                    final int _cursorIndexOfEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "DURATION");
                    final int _cursorIndexOfEpisodePubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "PUB_DATE");
                    final int _cursorIndexOfEpisodeExtPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "EXT_PUB_DATE");
                    final int _cursorIndexOfEpisodeRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "REMOTE_URL");
                    final int _cursorIndexOfEpisodeDownloadManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_MANAGER_ID");
                    final int _cursorIndexOfEpisodeDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_STATE");
                    final int _cursorIndexOfEpisodeDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOAD_TIME");
                    final int _cursorIndexOfEpisodeFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILEPATH");
                    final int _cursorIndexOfEpisodeEpisodeImage = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
                    // Items follow cursor order; with no ORDER BY that order is whatever SQLite
                    // returns.
                    final List<ShowDownload> _result = new ArrayList<ShowDownload>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShowDownload _item;
                        final ShowsEntity _tmpShow;
                        // A ShowsEntity is built unless every show column in the row is NULL; one
                        // non-null column is enough, and the remaining ones are then read with
                        // their NULL results, such as null strings or 0 for numbers.
                        if (! (_cursor.isNull(_cursorIndexOfShowPkShowId) && _cursor.isNull(_cursorIndexOfShowScheduleShowId) && _cursor.isNull(_cursorIndexOfShowShowId) && _cursor.isNull(_cursorIndexOfShowHref) && _cursor.isNull(_cursorIndexOfShowBrand) && _cursor.isNull(_cursorIndexOfShowTitle) && _cursor.isNull(_cursorIndexOfShowAuthor) && _cursor.isNull(_cursorIndexOfShowShowType) && _cursor.isNull(_cursorIndexOfShowEpisodeImage) && _cursor.isNull(_cursorIndexOfShowDescription) && _cursor.isNull(_cursorIndexOfShowCategories))) {
                            final long _tmpPkId;
                            _tmpPkId = _cursor.getLong(_cursorIndexOfShowPkShowId);
                            final int _tmpScheduleShowId;
                            _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfShowScheduleShowId);
                            final String _tmpShowId;
                            _tmpShowId = _cursor.getString(_cursorIndexOfShowShowId);
                            final String _tmpHref;
                            _tmpHref = _cursor.getString(_cursorIndexOfShowHref);
                            final String _tmpBrand;
                            _tmpBrand = _cursor.getString(_cursorIndexOfShowBrand);
                            final String _tmpTitle;
                            _tmpTitle = _cursor.getString(_cursorIndexOfShowTitle);
                            final String _tmpAuthor;
                            _tmpAuthor = _cursor.getString(_cursorIndexOfShowAuthor);
                            final ShowType _tmpShowType;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfShowShowType);
                            _tmpShowType = __convertersDb.intToShowType(_tmp);
                            final String _tmpEpisodeImage;
                            _tmpEpisodeImage = _cursor.getString(_cursorIndexOfShowEpisodeImage);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfShowDescription);
                            final List<CategoryItem> _tmpCategories;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfShowCategories);
                            _tmpCategories = __convertersDb.toCategoryItemListFromString(_tmp_1);
                            _tmpShow = new ShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories);
                        } else {
                            _tmpShow = null;
                        }
                        final EpisodesEntity _tmpEpisode;
                        // The episode half uses the same test across all seventeen episode
                        // columns, so a row yields a null episode only when every one of them is
                        // NULL.
                        if (! (_cursor.isNull(_cursorIndexOfEpisodePkEpisodeId) && _cursor.isNull(_cursorIndexOfEpisodeFkShowId) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfEpisodeHref) && _cursor.isNull(_cursorIndexOfEpisodeAirtime) && _cursor.isNull(_cursorIndexOfEpisodeTitle) && _cursor.isNull(_cursorIndexOfEpisodeAuthor) && _cursor.isNull(_cursorIndexOfEpisodeSize) && _cursor.isNull(_cursorIndexOfEpisodeDuration) && _cursor.isNull(_cursorIndexOfEpisodePubDate) && _cursor.isNull(_cursorIndexOfEpisodeExtPubDate) && _cursor.isNull(_cursorIndexOfEpisodeRemoteUrl) && _cursor.isNull(_cursorIndexOfEpisodeDownloadManagerId) && _cursor.isNull(_cursorIndexOfEpisodeDownloadState) && _cursor.isNull(_cursorIndexOfEpisodeDownloadTime) && _cursor.isNull(_cursorIndexOfEpisodeFilePath) && _cursor.isNull(_cursorIndexOfEpisodeEpisodeImage))) {
                            final long _tmpPkEpisodeId;
                            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfEpisodePkEpisodeId);
                            final long _tmpFkShowId;
                            _tmpFkShowId = _cursor.getLong(_cursorIndexOfEpisodeFkShowId);
                            final String _tmpEpisodeId;
                            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                            // The suffixed names keep the episode's href, title, author and image
                            // apart from the show values read above.
                            final String _tmpHref_1;
                            _tmpHref_1 = _cursor.getString(_cursorIndexOfEpisodeHref);
                            final Date _tmpAirtime;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfEpisodeAirtime)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfEpisodeAirtime);
                            }
                            _tmpAirtime = __convertersDb.fromTimestamp(_tmp_2);
                            final String _tmpTitle_1;
                            _tmpTitle_1 = _cursor.getString(_cursorIndexOfEpisodeTitle);
                            final String _tmpAuthor_1;
                            _tmpAuthor_1 = _cursor.getString(_cursorIndexOfEpisodeAuthor);
                            final long _tmpSize;
                            _tmpSize = _cursor.getLong(_cursorIndexOfEpisodeSize);
                            final long _tmpDuration;
                            _tmpDuration = _cursor.getLong(_cursorIndexOfEpisodeDuration);
                            final String _tmpPubDate;
                            _tmpPubDate = _cursor.getString(_cursorIndexOfEpisodePubDate);
                            final String _tmpExtPubDate;
                            _tmpExtPubDate = _cursor.getString(_cursorIndexOfEpisodeExtPubDate);
                            final String _tmpRemoteUrl;
                            _tmpRemoteUrl = _cursor.getString(_cursorIndexOfEpisodeRemoteUrl);
                            final long _tmpDownloadManagerId;
                            _tmpDownloadManagerId = _cursor.getLong(_cursorIndexOfEpisodeDownloadManagerId);
                            final DownloadState _tmpDownloadState;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfEpisodeDownloadState);
                            _tmpDownloadState = __convertersDb.intToDownloadState(_tmp_3);
                            final Date _tmpDownloadTime;
                            final Long _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfEpisodeDownloadTime)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getLong(_cursorIndexOfEpisodeDownloadTime);
                            }
                            _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_4);
                            final String _tmpFilePath;
                            _tmpFilePath = _cursor.getString(_cursorIndexOfEpisodeFilePath);
                            final String _tmpEpisodeImage_1;
                            _tmpEpisodeImage_1 = _cursor.getString(_cursorIndexOfEpisodeEpisodeImage);
                            _tmpEpisode = new EpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref_1,_tmpAirtime,_tmpTitle_1,_tmpAuthor_1,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage_1);
                        } else {
                            _tmpEpisode = null;
                        }
                        _item = new ShowDownload(_tmpShow,_tmpEpisode);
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

    // Finds the show that owns the episode with a given text id through the join on FK_SHOW_ID and
    // returns it as a Single. Only the first joined row is read, and the result is built from show
    // fields alone.
    @Override
    public Single<ShowsEntity> loadShowByEpisodeId(final String episodeId) {
        final String _sql = "SELECT *\n        FROM shows\n        INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n        WHERE episodes.EPISODE_ID == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null episodeId binds NULL and matches nothing, so the Single fails rather than
        // emitting.
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        return RxRoom.createSingle(new Callable<ShowsEntity>() {
            @Override
            public ShowsEntity call() throws Exception {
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
                    final int _cursorIndexOfHref1 = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
                    final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfAuthor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
                    final ShowsEntity _result;
                    if (_cursor.moveToFirst()) {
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
                        final String _tmpHref_1;
                        _tmpHref_1 = _cursor.getString(_cursorIndexOfHref1);
                        final String _tmpTitle_1;
                        _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle1);
                        final String _tmpAuthor_1;
                        _tmpAuthor_1 = _cursor.getString(_cursorIndexOfAuthor1);
                        final String _tmpEpisodeImage_1;
                        _tmpEpisodeImage_1 = _cursor.getString(_cursorIndexOfImageUrl);
                        _result = new ShowsEntity(_tmpPkId,_tmpScheduleShowId,_tmpShowId,_tmpHref,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpEpisodeImage,_tmpDescription,_tmpCategories);
                    } else {
                        _result = null;
                    }
                    // An unknown episode id, or an episode whose FK_SHOW_ID points at no show,
                    // fails here because the inner join returns no rows.
                    if(_result == null) {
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

    // Single form of loadByEpisodeId: same query and row mapping, but it runs on subscription and
    // fails with EmptyResultSetException instead of returning null when no episode has that id.
    @Override
    public Single<EpisodesEntity> loadEpisodeById(final String episodeId) {
        final String _sql = "SELECT * FROM episodes WHERE EPISODE_ID == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        return RxRoom.createSingle(new Callable<EpisodesEntity>() {
            @Override
            public EpisodesEntity call() throws Exception {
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
                    final EpisodesEntity _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpPkEpisodeId;
                        _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
                        final long _tmpFkShowId;
                        _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final String _tmpHref;
                        _tmpHref = _cursor.getString(_cursorIndexOfHref);
                        final Date _tmpAirtime;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfAirtime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfAirtime);
                        }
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
                        final Date _tmpDownloadTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfDownloadTime);
                        }
                        _tmpDownloadTime = __convertersDb.fromTimestamp(_tmp_2);
                        final String _tmpFilePath;
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        final String _tmpEpisodeImage;
                        _tmpEpisodeImage = _cursor.getString(_cursorIndexOfEpisodeImage);
                        _result = new EpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirtime,_tmpTitle,_tmpAuthor,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilePath,_tmpEpisodeImage);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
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

    // Streams one summary per show of the given type that has at least one episode, with its
    // episode count and latest airtime, newest first. The query re-runs when shows or episodes
    // change, so counts follow inserts and deletes.
    @Override
    public Flowable<List<ShowDownloadsSummary>> loadShowDownloadsSummaryAsFlowable(
            final ShowType showType) {
        // COUNT(*) counts the joined episode rows in each SHOW_ID group, and MAX skips NULL
        // airtimes: episodes with stored airtimes 100, 300 and NULL give DOWNLOADS_COUNT 3 and
        // LATEST_AIRTIME 300. Shows with no episodes drop out through the INNER JOIN. SQLite sorts
        // NULL lowest, so a show whose airtimes are all NULL comes last under DESC. Show rows
        // sharing one SHOW_ID form one group, and its unaggregated columns come from one of those
        // rows.
        final String _sql = "\n        SELECT shows.SHOW_ID, shows.SCHEDULE_SHOW_ID, BRAND, shows.TITLE, shows.AUTHOR, shows.IMAGE_URL, COUNT(*) AS DOWNLOADS_COUNT, MAX (AIRTIME) AS LATEST_AIRTIME\n        FROM shows\n        INNER JOIN episodes ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID\n        WHERE SHOW_TYPE == ?\n        GROUP BY shows.SHOW_ID\n        ORDER BY LATEST_AIRTIME DESC;\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The enum goes through showTypeToTnt, the same method used when writing shows, so the
        // filter compares stored codes with stored codes.
        _statement.bindLong(_argIndex, __convertersDb.showTypeToTnt(showType));
        return RxRoom.createFlowable(__db, false, new String[]{"shows","episodes"}, new Callable<List<ShowDownloadsSummary>>() {
            @Override
            public List<ShowDownloadsSummary> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
                    final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
                    final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "AUTHOR");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
                    final int _cursorIndexOfDownloadsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "DOWNLOADS_COUNT");
                    final int _cursorIndexOfLatestAirtime = CursorUtil.getColumnIndexOrThrow(_cursor, "LATEST_AIRTIME");
                    final List<ShowDownloadsSummary> _result = new ArrayList<ShowDownloadsSummary>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShowDownloadsSummary _item;
                        final String _tmpShowId;
                        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                        final int _tmpScheduleShowId;
                        _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
                        final String _tmpBrand;
                        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpAuthor;
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final int _tmpDownloadsCount;
                        _tmpDownloadsCount = _cursor.getInt(_cursorIndexOfDownloadsCount);
                        final Date _tmpLatestAirtime;
                        final Long _tmp;
                        // LATEST_AIRTIME is NULL only when every airtime in the group is NULL, and
                        // this check keeps that as a null Date instead of timestamp 0.
                        if (_cursor.isNull(_cursorIndexOfLatestAirtime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfLatestAirtime);
                        }
                        _tmpLatestAirtime = __convertersDb.fromTimestamp(_tmp);
                        // ShowDownloadsSummary takes the schedule id first and the show id second,
                        // the reverse of the select list, with the image URL last.
                        _item = new ShowDownloadsSummary(_tmpScheduleShowId,_tmpShowId,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpDownloadsCount,_tmpLatestAirtime,_tmpImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement lives as long as this callable because each table change re-runs
                // the query with the same bound show type.
                _statement.release();
            }
        });
    }
}
