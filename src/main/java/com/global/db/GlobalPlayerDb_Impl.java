/*
 * Defines and checks the on-disk SQLite schema for seven tables, and hands out one lazily built
 * data-access object per table group. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, opens and validates the tables, then has the configured factory build the SQLite
 * open helper. On every open the delegate turns on foreign-key enforcement and starts invalidation
 * tracking over the same seven table names listed in createInvalidationTracker. clearAllTables
 * empties every table in one transaction and then compacts the file. The seven accessor methods
 * share the database instance and each caches its object in a volatile field.
 */
package com.global.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.global.db.dao.EpisodePositionsDao;
import com.global.db.dao.EpisodePositionsDao_Impl;
import com.global.db.dao.RevisionsDao;
import com.global.db.dao.RevisionsDao_Impl;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupEpisodesDao_Impl;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.catchup.CatchupShowsDao_Impl;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.legacy.MyLibraryDao_Impl;
import com.global.db.dao.legacy.RadioShowSubscriptionsDao;
import com.global.db.dao.legacy.RadioShowSubscriptionsDao_Impl;
import com.global.db.dao.podcast.PodcastsDao;
import com.global.db.dao.podcast.PodcastsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class GlobalPlayerDb_Impl extends GlobalPlayerDb {
  /**
   * Each DAO field stays null until its accessor first runs. It is volatile so that a thread
   * taking the unlocked fast path in the accessor sees a fully constructed instance published by
   * another thread.
   */
  private volatile RadioShowSubscriptionsDao _radioShowSubscriptionsDao;

  private volatile PodcastsDao _podcastsDao;

  private volatile EpisodePositionsDao _episodePositionsDao;

  private volatile MyLibraryDao _myLibraryDao;

  private volatile RevisionsDao _revisionsDao;

  private volatile CatchupShowsDao _catchupShowsDao;

  private volatile CatchupEpisodesDao _catchupEpisodesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 passed to the delegate is the schema version handed to the helper. The two strings
    // after the delegate are the identity and legacy hashes that RoomOpenHelper checks against the
    // stored schema, and the first must stay identical to the value written into room_master_table
    // in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running it against a file that already holds a table
        // leaves that table untouched. Each column's type and NOT NULL flag here must match the
        // expectations built in onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_subscriptions` (`SHOW_ID` TEXT NOT NULL, `EPISODE_ID` TEXT, `SCHEDULE_SHOW_ID` INTEGER NOT NULL, `BRAND` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, PRIMARY KEY(`SHOW_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_positions` (`EPISODE_ID` TEXT NOT NULL, `EPISODE_POSITION` INTEGER NOT NULL, `EPISODE_DURATION` INTEGER NOT NULL, PRIMARY KEY(`EPISODE_ID`))");
        // PK_SHOW_ID is an auto-assigned integer key, while the text SHOW_ID is not unique here
        // and only gets a plain index below. Lookups by either ID therefore use an index, but
        // duplicates of SHOW_ID are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shows` (`PK_SHOW_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SCHEDULE_SHOW_ID` INTEGER NOT NULL, `SHOW_ID` TEXT NOT NULL, `HREF` TEXT, `BRAND` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `SHOW_TYPE` INTEGER NOT NULL, `IMAGE_URL` TEXT NOT NULL, `DESCRIPTION` TEXT, `CATEGORIES` TEXT, `IS_SUBSCRIBED` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shows_SCHEDULE_SHOW_ID` ON `shows` (`SCHEDULE_SHOW_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_shows_SHOW_ID` ON `shows` (`SHOW_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`PK_EPISODE_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_SHOW_ID` INTEGER NOT NULL, `EPISODE_ID` TEXT NOT NULL, `HREF` TEXT, `AIRTIME` INTEGER NOT NULL, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `SIZE` INTEGER NOT NULL, `DURATION` INTEGER NOT NULL, `PUB_DATE` TEXT, `EXT_PUB_DATE` TEXT, `REMOTE_URL` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, `DOWNLOAD_TIME` INTEGER NOT NULL, `FILEPATH` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, `UNIVERSAL_LINK` TEXT NOT NULL, `SEEN` INTEGER NOT NULL, FOREIGN KEY(`FK_SHOW_ID`) REFERENCES `shows`(`PK_SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_FK_SHOW_ID` ON `episodes` (`FK_SHOW_ID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_episodes_DOWNLOAD_MANAGER_ID` ON `episodes` (`DOWNLOAD_MANAGER_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `revisions` (`TYPE` TEXT NOT NULL, `VALUE` TEXT NOT NULL, PRIMARY KEY(`TYPE`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catchup_shows` (`SHOW_ID` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, `BRAND` TEXT NOT NULL, `STATION_ID` INTEGER NOT NULL, `STATION_NAME` TEXT NOT NULL, `IS_SUBSCRIBED` INTEGER NOT NULL, `AUTODOWNLOAD` INTEGER NOT NULL, PRIMARY KEY(`SHOW_ID`))");
        // Unlike episodes, catchup_episodes links to its parent by the text SHOW_ID, which is the
        // primary key of catchup_shows. Deleting a catchup show cascades to its episodes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catchup_episodes` (`EPISODE_ID` TEXT NOT NULL, `SHOW_ID` TEXT NOT NULL, `START_DATE` INTEGER NOT NULL, `END_DATE` INTEGER, `FILE_URL` TEXT NOT NULL, `FILEPATH` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, `DOWNLOAD_DATE` INTEGER, `SEEN` INTEGER, `UNIVERSAL_LINK` TEXT NOT NULL, PRIMARY KEY(`EPISODE_ID`), FOREIGN KEY(`SHOW_ID`) REFERENCES `catchup_shows`(`SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_catchup_episodes_DOWNLOAD_MANAGER_ID` ON `catchup_episodes` (`DOWNLOAD_MANAGER_ID`)");
        // Row 42 of room_master_table records the identity hash of this schema. INSERT OR REPLACE
        // overwrites that single row rather than adding a second one when tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7c61eda5e6d93272fd6982a55e2eb8f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all seven tables and then tells each registered callback that a destructive
        // migration happened. mCallbacks is null when no callbacks were registered, hence the
        // guard.
        _db.execSQL("DROP TABLE IF EXISTS `radio_subscriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_positions`");
        _db.execSQL("DROP TABLE IF EXISTS `shows`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `revisions`");
        _db.execSQL("DROP TABLE IF EXISTS `catchup_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `catchup_episodes`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand-new file. It only forwards the event to registered
        // callbacks, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Installs change tracking for the tables named in createInvalidationTracker. Registered
        // callbacks are notified only after this, so their onOpen already sees a tracked database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs, so migration statements can alter
        // or drop tables without those triggers getting in the way.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing needs to run once a migration has finished.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table, reads the actual shape with TableInfo.read, and
      // compares the two. Tables are checked in a fixed order and the first mismatch returns a
      // failed result whose message shows both Expected and Found. The method only returns success
      // after all seven tables have matched.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRadioSubscriptions = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, declared type, NOT NULL flag, primary-key position,
        // default value and origin. For example, true with 1 means SHOW_ID is NOT NULL and is the
        // first and only primary-key column, while 0 marks a column outside the key.
        _columnsRadioSubscriptions.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // EPISODE_ID is the one nullable column of radio_subscriptions, matching its TEXT
        // declaration without NOT NULL in createAllTables.
        _columnsRadioSubscriptions.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("SCHEDULE_SHOW_ID", new TableInfo.Column("SCHEDULE_SHOW_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("BRAND", new TableInfo.Column("BRAND", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioSubscriptions.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        // Empty sets mean the check expects this table to have no foreign keys and no indices at
        // all. Adding either in SQL without adding it here would make validation fail.
        final HashSet<TableInfo.Index> _indicesRadioSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadioSubscriptions = new TableInfo("radio_subscriptions", _columnsRadioSubscriptions, _foreignKeysRadioSubscriptions, _indicesRadioSubscriptions);
        final TableInfo _existingRadioSubscriptions = TableInfo.read(_db, "radio_subscriptions");
        if (!_infoRadioSubscriptions.equals(_existingRadioSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_subscriptions(com.global.db.RadioShowSubscription).\n"
                  + " Expected:\n" + _infoRadioSubscriptions + "\n"
                  + " Found:\n" + _existingRadioSubscriptions);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioPositions = new HashMap<String, TableInfo.Column>(3);
        _columnsRadioPositions.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioPositions.put("EPISODE_POSITION", new TableInfo.Column("EPISODE_POSITION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioPositions.put("EPISODE_DURATION", new TableInfo.Column("EPISODE_DURATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioPositions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadioPositions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadioPositions = new TableInfo("radio_positions", _columnsRadioPositions, _foreignKeysRadioPositions, _indicesRadioPositions);
        final TableInfo _existingRadioPositions = TableInfo.read(_db, "radio_positions");
        if (!_infoRadioPositions.equals(_existingRadioPositions)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_positions(com.global.db.EpisodePositionEntity).\n"
                  + " Expected:\n" + _infoRadioPositions + "\n"
                  + " Found:\n" + _existingRadioPositions);
        }
        final HashMap<String, TableInfo.Column> _columnsShows = new HashMap<String, TableInfo.Column>(12);
        // The AUTOINCREMENT key is still described only as an INTEGER NOT NULL column at
        // primary-key position 1, which is how its table info is compared.
        _columnsShows.put("PK_SHOW_ID", new TableInfo.Column("PK_SHOW_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("SCHEDULE_SHOW_ID", new TableInfo.Column("SCHEDULE_SHOW_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("HREF", new TableInfo.Column("HREF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("BRAND", new TableInfo.Column("BRAND", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("SHOW_TYPE", new TableInfo.Column("SHOW_TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("CATEGORIES", new TableInfo.Column("CATEGORIES", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShows.put("IS_SUBSCRIBED", new TableInfo.Column("IS_SUBSCRIBED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShows = new HashSet<TableInfo.ForeignKey>(0);
        // Indices are compared by name, uniqueness flag and column list. Both shows indices must
        // therefore keep these exact names and stay non-unique.
        final HashSet<TableInfo.Index> _indicesShows = new HashSet<TableInfo.Index>(2);
        _indicesShows.add(new TableInfo.Index("index_shows_SCHEDULE_SHOW_ID", false, Arrays.asList("SCHEDULE_SHOW_ID")));
        _indicesShows.add(new TableInfo.Index("index_shows_SHOW_ID", false, Arrays.asList("SHOW_ID")));
        final TableInfo _infoShows = new TableInfo("shows", _columnsShows, _foreignKeysShows, _indicesShows);
        final TableInfo _existingShows = TableInfo.read(_db, "shows");
        if (!_infoShows.equals(_existingShows)) {
          return new RoomOpenHelper.ValidationResult(false, "shows(com.global.db.PodcastShowsEntity).\n"
                  + " Expected:\n" + _infoShows + "\n"
                  + " Found:\n" + _existingShows);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(19);
        _columnsEpisodes.put("PK_EPISODE_ID", new TableInfo.Column("PK_EPISODE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("FK_SHOW_ID", new TableInfo.Column("FK_SHOW_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("HREF", new TableInfo.Column("HREF", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("AIRTIME", new TableInfo.Column("AIRTIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("AUTHOR", new TableInfo.Column("AUTHOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("SIZE", new TableInfo.Column("SIZE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DURATION", new TableInfo.Column("DURATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("PUB_DATE", new TableInfo.Column("PUB_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("EXT_PUB_DATE", new TableInfo.Column("EXT_PUB_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("REMOTE_URL", new TableInfo.Column("REMOTE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DOWNLOAD_MANAGER_ID", new TableInfo.Column("DOWNLOAD_MANAGER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DOWNLOAD_STATE", new TableInfo.Column("DOWNLOAD_STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("DOWNLOAD_TIME", new TableInfo.Column("DOWNLOAD_TIME", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("FILEPATH", new TableInfo.Column("FILEPATH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("UNIVERSAL_LINK", new TableInfo.Column("UNIVERSAL_LINK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodes.put("SEEN", new TableInfo.Column("SEEN", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. Here they encode FK_SHOW_ID
        // pointing at shows.PK_SHOW_ID with CASCADE on delete, as in the CREATE statement.
        _foreignKeysEpisodes.add(new TableInfo.ForeignKey("shows", "CASCADE", "NO ACTION",Arrays.asList("FK_SHOW_ID"), Arrays.asList("PK_SHOW_ID")));
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(2);
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_FK_SHOW_ID", false, Arrays.asList("FK_SHOW_ID")));
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_DOWNLOAD_MANAGER_ID", false, Arrays.asList("DOWNLOAD_MANAGER_ID")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "episodes(com.global.db.PodcastEpisodesEntity).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        final HashMap<String, TableInfo.Column> _columnsRevisions = new HashMap<String, TableInfo.Column>(2);
        _columnsRevisions.put("TYPE", new TableInfo.Column("TYPE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRevisions.put("VALUE", new TableInfo.Column("VALUE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRevisions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRevisions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRevisions = new TableInfo("revisions", _columnsRevisions, _foreignKeysRevisions, _indicesRevisions);
        final TableInfo _existingRevisions = TableInfo.read(_db, "revisions");
        if (!_infoRevisions.equals(_existingRevisions)) {
          return new RoomOpenHelper.ValidationResult(false, "revisions(com.global.db.RevisionsEntity).\n"
                  + " Expected:\n" + _infoRevisions + "\n"
                  + " Found:\n" + _existingRevisions);
        }
        final HashMap<String, TableInfo.Column> _columnsCatchupShows = new HashMap<String, TableInfo.Column>(9);
        _columnsCatchupShows.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("IMAGE_URL", new TableInfo.Column("IMAGE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("BRAND", new TableInfo.Column("BRAND", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("STATION_ID", new TableInfo.Column("STATION_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("STATION_NAME", new TableInfo.Column("STATION_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("IS_SUBSCRIBED", new TableInfo.Column("IS_SUBSCRIBED", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupShows.put("AUTODOWNLOAD", new TableInfo.Column("AUTODOWNLOAD", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatchupShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatchupShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatchupShows = new TableInfo("catchup_shows", _columnsCatchupShows, _foreignKeysCatchupShows, _indicesCatchupShows);
        final TableInfo _existingCatchupShows = TableInfo.read(_db, "catchup_shows");
        if (!_infoCatchupShows.equals(_existingCatchupShows)) {
          return new RoomOpenHelper.ValidationResult(false, "catchup_shows(com.global.db.CatchupShowEntity).\n"
                  + " Expected:\n" + _infoCatchupShows + "\n"
                  + " Found:\n" + _existingCatchupShows);
        }
        final HashMap<String, TableInfo.Column> _columnsCatchupEpisodes = new HashMap<String, TableInfo.Column>(11);
        _columnsCatchupEpisodes.put("EPISODE_ID", new TableInfo.Column("EPISODE_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("SHOW_ID", new TableInfo.Column("SHOW_ID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("START_DATE", new TableInfo.Column("START_DATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // END_DATE, DOWNLOAD_DATE and SEEN are the nullable columns of catchup_episodes. This
        // matches the CREATE statement, where only these three of the non-key columns lack NOT
        // NULL.
        _columnsCatchupEpisodes.put("END_DATE", new TableInfo.Column("END_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("FILE_URL", new TableInfo.Column("FILE_URL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("FILEPATH", new TableInfo.Column("FILEPATH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("DOWNLOAD_MANAGER_ID", new TableInfo.Column("DOWNLOAD_MANAGER_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("DOWNLOAD_STATE", new TableInfo.Column("DOWNLOAD_STATE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("DOWNLOAD_DATE", new TableInfo.Column("DOWNLOAD_DATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("SEEN", new TableInfo.Column("SEEN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatchupEpisodes.put("UNIVERSAL_LINK", new TableInfo.Column("UNIVERSAL_LINK", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatchupEpisodes = new HashSet<TableInfo.ForeignKey>(1);
        // Both the local and the referenced column are named SHOW_ID, so the text key of
        // catchup_shows is what links the two tables.
        _foreignKeysCatchupEpisodes.add(new TableInfo.ForeignKey("catchup_shows", "CASCADE", "NO ACTION",Arrays.asList("SHOW_ID"), Arrays.asList("SHOW_ID")));
        final HashSet<TableInfo.Index> _indicesCatchupEpisodes = new HashSet<TableInfo.Index>(1);
        _indicesCatchupEpisodes.add(new TableInfo.Index("index_catchup_episodes_DOWNLOAD_MANAGER_ID", false, Arrays.asList("DOWNLOAD_MANAGER_ID")));
        final TableInfo _infoCatchupEpisodes = new TableInfo("catchup_episodes", _columnsCatchupEpisodes, _foreignKeysCatchupEpisodes, _indicesCatchupEpisodes);
        final TableInfo _existingCatchupEpisodes = TableInfo.read(_db, "catchup_episodes");
        if (!_infoCatchupEpisodes.equals(_existingCatchupEpisodes)) {
          return new RoomOpenHelper.ValidationResult(false, "catchup_episodes(com.global.db.CatchupEpisodeEntity).\n"
                  + " Expected:\n" + _infoCatchupEpisodes + "\n"
                  + " Found:\n" + _existingCatchupEpisodes);
        }
        // This is reached only after every one of the seven tables has matched, so the open can
        // proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b7c61eda5e6d93272fd6982a55e2eb8f", "32de1ad5b15afef832089e81f30e4e2a");
    // The file name comes from the configuration and the callback is the RoomOpenHelper built
    // above, so all create, open, migrate and validate events reach the delegate. The configured
    // factory decides which SQLite open helper implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The tracker
    // watches exactly the seven table names passed after them, and these must match the tables
    // created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "radio_subscriptions","radio_positions","shows","episodes","revisions","catchup_shows","catchup_episodes");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below all
    // run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and above, foreign-key checks are deferred to commit, so the DELETEs can run in
    // this order without an immediate constraint failure and all tables are empty by commit time.
    // Older versions instead turn enforcement off before the transaction starts, because SQLite
    // ignores a change to foreign_keys made inside a transaction.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting shows and catchup_shows also cascades to their episode tables while foreign keys
      // are on. The explicit DELETEs that follow then clear any remaining rows either way.
      _db.execSQL("DELETE FROM `radio_subscriptions`");
      _db.execSQL("DELETE FROM `radio_positions`");
      _db.execSQL("DELETE FROM `shows`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `revisions`");
      _db.execSQL("DELETE FROM `catchup_shows`");
      _db.execSQL("DELETE FROM `catchup_episodes`");
      // The transaction is marked successful only if every DELETE ran. If one throws,
      // endTransaction in the finally block rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead-log pages into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so compaction is skipped when this call is nested
      // in an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RadioShowSubscriptionsDao radioShowSubscriptionsDao() {
    // Double-checked lazy creation: the unlocked read returns the cached object once it exists,
    // and the second null check inside the lock ensures that concurrent first calls build only one
    // instance. The same pattern is used by every accessor below.
    if (_radioShowSubscriptionsDao != null) {
      return _radioShowSubscriptionsDao;
    } else {
      synchronized(this) {
        if(_radioShowSubscriptionsDao == null) {
          _radioShowSubscriptionsDao = new RadioShowSubscriptionsDao_Impl(this);
        }
        return _radioShowSubscriptionsDao;
      }
    }
  }

  @Override
  public PodcastsDao podcastsDao() {
    if (_podcastsDao != null) {
      return _podcastsDao;
    } else {
      synchronized(this) {
        // Same locked recheck as above, so every caller gets the single cached podcasts object.
        if(_podcastsDao == null) {
          _podcastsDao = new PodcastsDao_Impl(this);
        }
        return _podcastsDao;
      }
    }
  }

  @Override
  public EpisodePositionsDao episodePositionsDao() {
    if (_episodePositionsDao != null) {
      return _episodePositionsDao;
    } else {
      synchronized(this) {
        // Same lazy pattern; the object is bound to this database instance.
        if(_episodePositionsDao == null) {
          _episodePositionsDao = new EpisodePositionsDao_Impl(this);
        }
        return _episodePositionsDao;
      }
    }
  }

  @Override
  public MyLibraryDao myLibraryDao() {
    if (_myLibraryDao != null) {
      return _myLibraryDao;
    } else {
      synchronized(this) {
        // Same lazy pattern. Creation happens under the database's own monitor, shared with the
        // other accessors.
        if(_myLibraryDao == null) {
          _myLibraryDao = new MyLibraryDao_Impl(this);
        }
        return _myLibraryDao;
      }
    }
  }

  @Override
  public RevisionsDao revisionsDao() {
    if (_revisionsDao != null) {
      return _revisionsDao;
    } else {
      synchronized(this) {
        // Same lazy pattern for the revisions table object.
        if(_revisionsDao == null) {
          _revisionsDao = new RevisionsDao_Impl(this);
        }
        return _revisionsDao;
      }
    }
  }

  @Override
  public CatchupShowsDao catchupShowsDao() {
    if (_catchupShowsDao != null) {
      return _catchupShowsDao;
    } else {
      synchronized(this) {
        // Same lazy pattern. Only one catchup shows object exists per database instance.
        if(_catchupShowsDao == null) {
          _catchupShowsDao = new CatchupShowsDao_Impl(this);
        }
        return _catchupShowsDao;
      }
    }
  }

  @Override
  public CatchupEpisodesDao catchupEpisodesDao() {
    if (_catchupEpisodesDao != null) {
      return _catchupEpisodesDao;
    } else {
      synchronized(this) {
        // Same lazy pattern. Once set, the field is never reset, so later calls take the unlocked
        // path.
        if(_catchupEpisodesDao == null) {
          _catchupEpisodesDao = new CatchupEpisodesDao_Impl(this);
        }
        return _catchupEpisodesDao;
      }
    }
  }
}
