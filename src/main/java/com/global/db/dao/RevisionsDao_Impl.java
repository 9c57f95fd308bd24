/*
 * Saves and looks up revision rows keyed by type. saveRevision writes through an INSERT OR REPLACE
 * adapter inside its own transaction. The two reads return Singles built on a query that is bound
 * ahead of time. The query runs each time the Single is subscribed to, and both reads use read to
 * turn the current cursor row into an entity.
 */
package com.global.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.global.db.RevisionsEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the revisions table: the last synced revision id per content type.
 */
public final class RevisionsDao_Impl implements RevisionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RevisionsEntity> __insertionAdapterOfRevisionsEntity;

  public RevisionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRevisionsEntity = new EntityInsertionAdapter<RevisionsEntity>(__db) {
      @Override
      public String createQuery() {
        // TYPE is the primary key, so a second save for the same type replaces its VALUE instead
        // of failing.
        return "INSERT OR REPLACE INTO `revisions` (`TYPE`,`VALUE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevisionsEntity value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void saveRevision(final RevisionsEntity revision) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRevisionsEntity.insert(revision);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<RevisionsEntity>> loadRevisions(final List<String> types) {
    // The IN list gets one placeholder per type. For example, three types give IN(?,?,?), with the
    // three arguments bound from index 1.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM revisions WHERE TYPE IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    // A null entry binds NULL, and IN never matches NULL, so such an entry finds no row.
    for (String _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<RevisionsEntity>>() {
      @Override
      public List<RevisionsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Types with no stored revision are simply absent, so the list can be shorter than
          // types, and its order need not follow types.
          final List<RevisionsEntity> _result = new ArrayList<RevisionsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection rather than after a call, because each subscription
        // reruns the same bound query.
        _statement.release();
      }
    });
  }

  @Override
  public Single<RevisionsEntity> loadRevision(final String type) {
    // LIMIT 1 reads at most one row, and since TYPE is the key there is at most one anyway.
    final String _sql = "SELECT * FROM revisions WHERE TYPE = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return RxRoom.createSingle(new Callable<RevisionsEntity>() {
      @Override
      public RevisionsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A Single cannot emit null, so a missing type is an error.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return read(_cursor);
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

  /**
   * Column indices are looked up for every row, and getColumnIndexOrThrow fails if TYPE or VALUE
   * is missing from the cursor.
   */
  private static RevisionsEntity read(final Cursor _cursor) {
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE");
    return new RevisionsEntity(_cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfValue));
  }
}
