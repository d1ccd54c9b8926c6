/*
 * Defines the Room SQLite database holding one table, user_action_show_time, keyed by an integer
 * id with an integer showTime column, at schema version 1. createOpenHelper pairs a RoomOpenHelper
 * delegate with the open-helper factory from the configuration; the delegate creates, drops,
 * validates and opens the table. On open it passes the database to the base class and initializes
 * the tracker from createInvalidationTracker. getActionDao hands out one lazily created DAO per
 * instance, and clearAllTables deletes every row.
 */
package com.elritix.data.useraction.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.useraction.db.UserActionDao;
import app.useraction.db.UserActionShowTimeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   public volatile UserActionDao _userActionDao;

   @Override
   public void clearAllTables() {
      super.assertNotMainThread();
      final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Wrapped in a transaction so the delete commits as one unit. If the delete throws,
         // setTransactionSuccessful is skipped and endTransaction in the finally block rolls it
         // back.
         _db.execSQL("DELETE FROM `user_action_show_time`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // A FULL WAL checkpoint moves logged pages into the main file before VACUUM rebuilds it.
         // VACUUM is skipped while a transaction is still open, because SQLite rejects it there.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      // Tracks only user_action_show_time; the empty maps mean there are no FTS shadow tables and
      // no views whose changes would need to be mapped onto it.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_action_show_time");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the identity hash that RoomOpenHelper compares on later opens with the one
            // passed to it below; the two must stay equal for the open to pass its integrity
            // check.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a56e8b508394433412e6b8a2cda1f0b')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // Called for destructive migration: the table is dropped, then every registered
            // callback gets onDestructiveMigration in registration order.
            _db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onDestructiveMigration(_db);
              }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onCreate(_db);
              }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            mDatabase = _db;
            internalInitInvalidationTracker(_db);
            if (mCallbacks != null) {
              for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                mCallbacks.get(_i).onOpen(_db);
              }
            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
           DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
           final HashMap<String, TableInfo.Column> _columnsUserActionShowTime = new HashMap<String, TableInfo.Column>(2);
           // true marks the column NOT NULL, and the next number is its position in the primary
           // key: 1 for id, 0 for showTime, which is outside the key.
           _columnsUserActionShowTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
           _columnsUserActionShowTime.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
           final HashSet<TableInfo.ForeignKey> _foreignKeysUserActionShowTime = new HashSet<TableInfo.ForeignKey>(0);
           final HashSet<TableInfo.Index> _indicesUserActionShowTime = new HashSet<TableInfo.Index>(0);
           final TableInfo _infoUserActionShowTime = new TableInfo("user_action_show_time", _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime);
           final TableInfo _existingUserActionShowTime = TableInfo.read(_db, "user_action_show_time");
           // A mismatch with the table read from the file, for example a different column type,
           // returns a failed result naming the entity with the expected and found schemas.
           if (! _infoUserActionShowTime.equals(_existingUserActionShowTime)) {
             return new RoomOpenHelper.ValidationResult(false, "user_action_show_time(com.elritix.data.useraction.database.entity.UserActionDialogTimeEntity).\n"
                     + " Expected:\n" + _infoUserActionShowTime + "\n"
                     + " Found:\n" + _existingUserActionShowTime);
           }
           return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "7a56e8b508394433412e6b8a2cda1f0b", "30c3396fa4fcdad49c77d9a3fc46d2c9");
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   public UserActionDao getActionDao() {
      // Double-checked locking: after the first call the DAO is returned without locking, and the
      // recheck under the lock ensures only one UserActionShowTimeDaoImpl is built.
      if (_userActionDao != null) {
         return _userActionDao;
      } else {
         synchronized(this) {
            if(_userActionDao == null) {
               _userActionDao = new UserActionShowTimeDaoImpl(this);
            }
            return _userActionDao;
         }
      }
   }
}
