/*
 * Runs the SQL for the stored playback position and duration of each episode id. Inserts and
 * deletes go through Room adapters that bind an entity's fields. The two single-column updates
 * share one helper that binds a value and an id to a reusable statement. Every write first checks
 * that it is not inside a suspending transaction, then runs in its own transaction that commits
 * only if the statement completes. The read gives back a Flowable built on one query that is bound
 * ahead of time.
 */
package com.global.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.EpisodePositionEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the radio_positions table (the v17 name of the episode positions), one row
 * per episode.
 */
public final class EpisodePositionsDao_Impl implements EpisodePositionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EpisodePositionEntity> __insertionAdapterOfEpisodePositionEntity;

  private final EntityDeletionOrUpdateAdapter<EpisodePositionEntity> __deletionAdapterOfEpisodePositionEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDuration;

  public EpisodePositionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodePositionEntity = new EntityInsertionAdapter<EpisodePositionEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that inserting an episode id that is already stored replaces its
        // row, so insert also overwrites both position and duration.
        return "INSERT OR REPLACE INTO `radio_positions` (`EPISODE_ID`,`EPISODE_POSITION`,`EPISODE_DURATION`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodePositionEntity value) {
        // A null id is bound as NULL. Placeholders count from 1 in the order of the column list.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
        stmt.bindLong(2, value.getEpisodePosition());
        stmt.bindLong(3, value.getEpisodeDuration());
      }
    };
    this.__deletionAdapterOfEpisodePositionEntity = new EntityDeletionOrUpdateAdapter<EpisodePositionEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on EPISODE_ID alone, so only the entity's id decides which row is deleted.
        return "DELETE FROM `radio_positions` WHERE `EPISODE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodePositionEntity value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEpisodeId());
        }
      }
    };
    // A SharedSQLiteStatement reuses one compiled statement while no one else holds it, rather
    // than compiling the UPDATE on every call.
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE radio_positions SET EPISODE_POSITION = ? WHERE EPISODE_ID = ?";
      }
    };
    this.__preparedStmtOfUpdateDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE radio_positions SET EPISODE_DURATION = ? WHERE EPISODE_ID = ?";
      }
    };
  }

  @Override
  public void insert(final EpisodePositionEntity subscription) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is skipped when insert throws, so endTransaction rolls back and the
    // table is left as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodePositionEntity.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EpisodePositionEntity subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEpisodePositionEntity.handle(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePosition(final String episodeId, final long position) {
    update(__preparedStmtOfUpdatePosition, episodeId, position);
  }

  @Override
  public void updateDuration(final String episodeId, final long duration) {
    update(__preparedStmtOfUpdateDuration, episodeId, duration);
  }

  /**
   * Shared by both column updates: the value goes in placeholder 1 (the SET) and the id in
   * placeholder 2 (the WHERE). An id that has no row updates nothing and raises no error.
   */
  private void update(final SharedSQLiteStatement statement, final String episodeId, final long value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    _stmt.bindLong(1, value);
    if (episodeId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, episodeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the shared statement is given
      // back even when the update throws.
      statement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<EpisodePositionEntity>> loadPositionByEpisodeId(final String episodeId) {
    final String _sql = "SELECT * FROM radio_positions WHERE EPISODE_ID = ?";
    // The query is acquired and bound once, outside the Flowable, and the same bound query runs
    // again on each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (episodeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, episodeId);
    }
    // Emits again whenever radio_positions changes.
    return RxRoom.createFlowable(__db, false, new String[] {"radio_positions"}, new Callable<List<EpisodePositionEntity>>() {
      @Override
      public List<EpisodePositionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // Column indices are looked up by name, so a missing column throws instead of reading the
        // wrong field.
        try {
          final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
          final int _cursorIndexOfEpisodePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_POSITION");
          final int _cursorIndexOfEpisodeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_DURATION");
          // An id with no stored row yields an empty list, not an error.
          final List<EpisodePositionEntity> _result = new ArrayList<EpisodePositionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
            final long _tmpEpisodePosition = _cursor.getLong(_cursorIndexOfEpisodePosition);
            final long _tmpEpisodeDuration = _cursor.getLong(_cursorIndexOfEpisodeDuration);
            _result.add(new EpisodePositionEntity(_tmpEpisodeId, _tmpEpisodePosition, _tmpEpisodeDuration));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when the callable is garbage-collected, because
        // every emission reuses it.
        _statement.release();
      }
    });
  }
}
