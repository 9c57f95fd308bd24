/*
 * Reads every radio show subscription stored in radio_subscriptions and returns them as an RxJava
 * Single whose query runs on each subscription. Each row maps straight to one
 * RadioShowSubscription, with no filtering, joining or type conversion.
 */
package com.global.db.dao.legacy;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.global.db.RadioShowSubscription;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database handle. No converter is needed because every column read is a plain
 * string or int.
 */
public final class RadioShowSubscriptionsDao_Impl implements RadioShowSubscriptionsDao {

    private final RoomDatabase db;

    public RadioShowSubscriptionsDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Single<List<RadioShowSubscription>> loadSubscribedShows() {
        // The query takes no parameters, so the statement is acquired with zero arguments. With no
        // WHERE or ORDER BY, rows come back in whatever order SQLite returns them.
        final String _sql = "SELECT * FROM radio_subscriptions";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<RadioShowSubscription>>() {
            @Override
            public List<RadioShowSubscription> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // All six columns are resolved by name before the loop. A missing column
                    // throws before any row is read.
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_ID");
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
                    final int _cursorIndexOfScheduleShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "SCHEDULE_SHOW_ID");
                    final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "IMAGE_URL");
                    // The list is presized to the row count, so it holds one subscription per row.
                    final List<RadioShowSubscription> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RadioShowSubscription _item;
                        final String _tmpShowId;
                        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        final int _tmpScheduleShowId;
                        // SCHEDULE_SHOW_ID is the only column read as an int. The other five are
                        // read as strings and may come back null.
                        _tmpScheduleShowId = _cursor.getInt(_cursorIndexOfScheduleShowId);
                        final String _tmpBrand;
                        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        _item = new RadioShowSubscription(_tmpShowId,_tmpEpisodeId,_tmpScheduleShowId,_tmpBrand,_tmpTitle,_tmpImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is kept across subscriptions so the Single can re-run it. It is
                // returned to the pool only when the Callable is finalized.
                _statement.release();
            }
        });
    }
}
