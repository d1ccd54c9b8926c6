/*
 * Defines the Room SQLite database for a single comment_like table, with an integer id primary key
 * and an integer like column, at schema version 1. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and validates that table; on open the delegate hands the database to the
 * base class and starts the tracker from createInvalidationTracker. commentLikeDao lazily builds
 * one DAO per database instance, and clearAllTables empties the table off the main thread.
 */
package com.elritix.data.comment.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.comment.like.dao.CommentLikeDao;
import app.comment.like.dao.CommentLikeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Volatile so a DAO assigned inside the lock in commentLikeDao is seen fully built by threads
    * that read it without locking.
    */
   public volatile CommentLikeDao _commentLikeDao;

   @Override
   public void clearAllTables() {
      // Throws on the main thread unless the configuration allows main-thread queries, since the
      // delete, checkpoint and VACUUM block on disk I/O.
      super.assertNotMainThread();
      final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `comment_like`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs even when the delete throws. A FULL checkpoint copies the write-ahead log into the
         // database file and VACUUM then shrinks the file, but SQLite refuses VACUUM inside a
         // transaction, so it is skipped while an outer transaction is open.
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
      // comment_like is the only observed table, with no FTS shadow tables or views, so change
      // notifications for this database come from writes to it.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "comment_like");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Version 1 is the schema version. The first string after the delegate is the identity hash
      // RoomOpenHelper checks against the one written into room_master_table, and the second is a
      // legacy hash it also accepts.
      final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25403f10830ecb72cf76af489b98dc1e')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            _db.execSQL("DROP TABLE IF EXISTS `comment_like`");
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
            // Set before user callbacks run, so a callback that queries or observes the database
            // finds both it and its invalidation tracker ready.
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
           final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<String, TableInfo.Column>(2);
           _columnsCommentLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
           _columnsCommentLike.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
           final HashSet<TableInfo.ForeignKey> _foreignKeysCommentLike = new HashSet<TableInfo.ForeignKey>(0);
           final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<TableInfo.Index>(0);
           final TableInfo _infoCommentLike = new TableInfo("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
           final TableInfo _existingCommentLike = TableInfo.read(_db, "comment_like");
           // Equality covers columns, foreign keys and indices. Any difference, such as a missing
           // like column or a nullable id, gives a failed result whose message prints the expected
           // and found schemas side by side.
           if (! _infoCommentLike.equals(_existingCommentLike)) {
             return new RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.comment.database.entity.CommentLikeEntity).\n"
                     + " Expected:\n" + _infoCommentLike + "\n"
                     + " Found:\n" + _existingCommentLike);
           }
           return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "25403f10830ecb72cf76af489b98dc1e", "de221718a003be9350b3b2d118c84540");
      final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name)
          .callback(_openCallback)
          .build();
      final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
      return _helper;
   }

   @Override
   public CommentLikeDao commentLikeDao() {
      // Double-checked locking: the unlocked read is the fast path, and the second check inside
      // the lock keeps two threads that both saw null from creating two DAOs.
      if (_commentLikeDao != null) {
         return _commentLikeDao;
      } else {
         synchronized(this) {
            if(_commentLikeDao == null) {
               _commentLikeDao = new CommentLikeDaoImpl(this);
            }
            return _commentLikeDao;
         }
      }
   }
}
