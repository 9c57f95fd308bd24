/*
 * Loads episode rows joined to their parent show for a list of schedule show ids and returns them
 * as an RxJava Single of ShowDownload pairs. Each call builds the SQL text with one placeholder
 * per id and binds the ids immediately. The database read happens only when the Single is
 * subscribed, inside the Callable. Each cursor row is split into a PodcastShowsEntity built from
 * the SHOW_-prefixed columns and a PodcastEpisodesEntity built from the episode columns.
 * ConvertersDb turns stored ints, strings and timestamps into enums, category lists and dates. The
 * pooled statement is shared by every subscription and goes back to Room's pool only when the
 * Callable is finalized.
 */
package com.global.db.dao.legacy;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.global.db.ConvertersDb;
import com.global.db.PodcastEpisodesEntity;
import com.global.db.PodcastShowsEntity;
import com.global.db.ShowDownload;
import com.global.guacamole.download.CategoryItem;
import com.global.guacamole.download.DownloadState;
import com.global.guacamole.download.ShowType;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MyLibraryDao. Its only state is the database handle and one converter
 * instance, and every result is produced inside the Callable of the query method.
 */
public final class MyLibraryDao_Impl implements MyLibraryDao {

    /**
     * Handle that the Callable queries on each subscription. It is set once by the constructor and
     * never replaced.
     */
    private final RoomDatabase db;
    /**
     * One converter is reused for every row. It maps stored ints to ShowType and DownloadState,
     * the categories string to a CategoryItem list, and nullable Long timestamps to Date.
     */
    private final ConvertersDb convertersDb = new ConvertersDb();

    public MyLibraryDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * The query is built and bound now but runs later, on subscription. Because the values are
     * already bound, changing scheduleShowsIds after this call does not change what is queried.
     */
    @Override
    public Single<List<ShowDownload>> loadEpisodesByScheduleShowsIds(final List<String> scheduleShowsIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT");
        _stringBuilder.append("\n");
        // Show columns are aliased with a SHOW_ prefix so the cursor can tell them apart from the
        // episodes.* columns. TITLE, AUTHOR and IMAGE_URL are also read unprefixed from the
        // episode side, which is why those three are qualified with shows.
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
        _stringBuilder.append("                    CATEGORIES SHOW_CATEGORIES,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                    IS_SUBSCRIBED SHOW_IS_SUBSCRIBED,");
        _stringBuilder.append("\n");
        _stringBuilder.append("                    ");
        // Supplies the unprefixed episode columns that are looked up by name below. Any name that
        // does not match one of those lookups makes getColumnIndexOrThrow throw.
        _stringBuilder.append("episodes.*");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM episodes");
        _stringBuilder.append("\n");
        // Because this is an inner join, only episodes whose FK_SHOW_ID matches an existing shows
        // row appear in the result.
        _stringBuilder.append("        INNER JOIN shows ON episodes.FK_SHOW_ID=shows.PK_SHOW_ID");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE SCHEDULE_SHOW_ID IN (");
        final int _inputSize = scheduleShowsIds.size();
        // Appends one comma-separated "?" per id. For example, ["a","b"] gives IN (?,?). An empty
        // list gives IN (), which SQLite accepts and which matches no row, so the Single emits an
        // empty list.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The only arguments are the ids, so the statement needs exactly one slot per placeholder.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, and ids are bound in list order to match the
        // placeholders. A null id is bound as NULL, which an IN test never matches.
        int _argIndex = 1;
        for (String _item : scheduleShowsIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // RxRoom.createSingle runs this Callable on each subscription, so every subscriber gets a
        // fresh read of the same bound query.
        return RxRoom.createSingle(new Callable<List<ShowDownload>>() {
            @Override
            public List<ShowDownload> call() throws Exception {
                // Runs the query on the DAO's database without copying the cursor and without a
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are resolved once by name before the loop. If an alias in
                    // the SQL above is renamed without updating the matching lookup here, this
                    // throws before any row is read.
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
                    final int _cursorIndexOfShowIsSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOW_IS_SUBSCRIBED");
                    final int _cursorIndexOfPkEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_EPISODE_ID");
                    final int _cursorIndexOfFkShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SHOW_ID");
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EPISODE_ID");
                    final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "HREF");
                    final int _cursorIndexOfAirdate = CursorUtil.getColumnIndexOrThrow(_cursor, "AIRTIME");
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
                    final int _cursorIndexOfUniversalLink = CursorUtil.getColumnIndexOrThrow(_cursor, "UNIVERSAL_LINK");
                    final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "SEEN");
                    // The list is presized to the row count, so it holds exactly one ShowDownload
                    // per cursor row.
                    final List<ShowDownload> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PodcastShowsEntity _item;
                        // A show entity is built only if at least one of the eleven SHOW_ columns
                        // is non-null. When all eleven are NULL, the pair gets a null show rather
                        // than an entity filled with defaults.
                        if (!(_cursor.isNull(_cursorIndexOfShowPkShowId) && _cursor.isNull(_cursorIndexOfShowScheduleShowId) && _cursor.isNull(_cursorIndexOfShowShowId) && _cursor.isNull(_cursorIndexOfShowBrand) && _cursor.isNull(_cursorIndexOfShowTitle) && _cursor.isNull(_cursorIndexOfShowAuthor) && _cursor.isNull(_cursorIndexOfShowShowType) && _cursor.isNull(_cursorIndexOfShowImageUrl) && _cursor.isNull(_cursorIndexOfShowDescription) && _cursor.isNull(_cursorIndexOfShowCategories) && _cursor.isNull(_cursorIndexOfShowIsSubscribed))) {
                            final long _tmpPkShowId;
                            _tmpPkShowId = _cursor.getLong(_cursorIndexOfShowPkShowId);
                            final int _tmpScheduleShowId;
                            // The schedule show id is read back as an int, although the WHERE
                            // clause bound the ids as strings.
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
                            // The stored int column is turned into a ShowType by the converter.
                            _tmpShowType = convertersDb.intToShowType(_tmp);
                            final String _tmpImageUrl;
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfShowImageUrl);
                            final String _tmpDescription;
                            _tmpDescription = _cursor.getString(_cursorIndexOfShowDescription);
                            final List<CategoryItem> _tmpCategories;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfShowCategories);
                            // Categories are stored in one text column and expanded into a
                            // CategoryItem list by the converter.
                            _tmpCategories = convertersDb.toCategoryItemListFromString(_tmp_1);
                            final boolean _tmpIsSubscribed;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfShowIsSubscribed);
                            // Any non-zero stored value means subscribed. For example, 1 gives
                            // true and 0 gives false.
                            _tmpIsSubscribed = _tmp_2 != 0;
                            // The fourth constructor argument has no column in this query and is
                            // always passed as null.
                            _item = new PodcastShowsEntity(_tmpPkShowId,_tmpScheduleShowId,_tmpShowId,null,_tmpBrand,_tmpTitle,_tmpAuthor,_tmpShowType,_tmpImageUrl,_tmpDescription,_tmpCategories,_tmpIsSubscribed);
                        }  else  {
                            _item = null;
                        }
                        final PodcastEpisodesEntity _item_1;
                        // The same all-NULL rule applies to the episode side across its nineteen
                        // columns. If every one is NULL, the episode becomes null instead of an
                        // entity.
                        if (!(_cursor.isNull(_cursorIndexOfPkEpisodeId) && _cursor.isNull(_cursorIndexOfFkShowId) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfHref) && _cursor.isNull(_cursorIndexOfAirdate) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfAuthor) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfPubDate) && _cursor.isNull(_cursorIndexOfExtPubDate) && _cursor.isNull(_cursorIndexOfRemoteUrl) && _cursor.isNull(_cursorIndexOfDownloadManagerId) && _cursor.isNull(_cursorIndexOfDownloadState) && _cursor.isNull(_cursorIndexOfDownloadTime) && _cursor.isNull(_cursorIndexOfFilepath) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfUniversalLink) && _cursor.isNull(_cursorIndexOfSeen))) {
                            final long _tmpPkEpisodeId;
                            _tmpPkEpisodeId = _cursor.getLong(_cursorIndexOfPkEpisodeId);
                            final long _tmpFkShowId;
                            _tmpFkShowId = _cursor.getLong(_cursorIndexOfFkShowId);
                            final String _tmpEpisodeId;
                            _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                            final String _tmpHref;
                            _tmpHref = _cursor.getString(_cursorIndexOfHref);
                            final Date _tmpAirdate;
                            final Long _tmp_3;
                            // NULL is checked before getLong so that a missing AIRTIME reaches
                            // fromTimestamp as null, not as a number. The value becomes the
                            // entity's airdate.
                            if (_cursor.isNull(_cursorIndexOfAirdate)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getLong(_cursorIndexOfAirdate);
                            }
                            _tmpAirdate = convertersDb.fromTimestamp(_tmp_3);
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
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadState);
                            // The stored int is mapped to a DownloadState by the converter.
                            _tmpDownloadState = convertersDb.intToDownloadState(_tmp_4);
                            final Date _tmpDownloadTime;
                            final Long _tmp_5;
                            // Same null handling as for AIRTIME: a missing DOWNLOAD_TIME reaches
                            // the converter as null instead of being read as a long.
                            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getLong(_cursorIndexOfDownloadTime);
                            }
                            _tmpDownloadTime = convertersDb.fromTimestamp(_tmp_5);
                            final String _tmpFilepath;
                            _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
                            final String _tmpImageUrl_1;
                            _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
                            final String _tmpUniversalLink;
                            _tmpUniversalLink = _cursor.getString(_cursorIndexOfUniversalLink);
                            final boolean _tmpSeen;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfSeen);
                            // Any non-zero SEEN value gives true, and 0 gives false.
                            _tmpSeen = _tmp_6 != 0;
                            _item_1 = new PodcastEpisodesEntity(_tmpPkEpisodeId,_tmpFkShowId,_tmpEpisodeId,_tmpHref,_tmpAirdate,_tmpTitle_1,_tmpAuthor_1,_tmpSize,_tmpDuration,_tmpPubDate,_tmpExtPubDate,_tmpRemoteUrl,_tmpDownloadManagerId,_tmpDownloadState,_tmpDownloadTime,_tmpFilepath,_tmpImageUrl_1,_tmpUniversalLink,_tmpSeen);
                        }  else  {
                            _item_1 = null;
                        }
                        // Pairs the show and the episode from one row. Either side may be null
                        // under the all-NULL checks above.
                        final ShowDownload _item_2 = new ShowDownload(_item,_item_1);
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a
                    // converter throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is not released after call() because the Single may be subscribed
                // again with the same bindings. It returns to Room's pool only when the Callable
                // is garbage collected.
                _statement.release();
            }
        });
    }
}
