/*
 * Defines the on-disk SQLite schema behind AppDatabase and hands out the data access objects that
 * work on it. createOpenHelper wraps a RoomOpenHelper delegate whose methods create fifteen
 * tables, two views and a bookkeeping table for a new file, drop them on a destructive migration,
 * and check that each live table and view still has the expected shape. clearAllTables empties
 * every table in one transaction and then compacts the file. createInvalidationTracker tells Room
 * which tables to watch and which tables each view reads. The DAO accessors build each
 * implementation at most once and keep it in a volatile field that all callers share.
 */
package com.elritix.data.database;

import androidx.room.RoomDatabase;

import app.book.dao.AdsConfigDao;
import app.book.dao.AdsConfigDaoImpl;
import app.book.dao.BookChapterDao;
import app.book.dao.BookDao;
import app.book.dao.BookDaoImpl;
import app.book.dao.BookShelfDao;
import app.book.dao.BookmarkDao;
import app.book.dao.BookmarkDaoImpl;
import app.book.dao.ChapterDao;
import app.book.dao.ExpiryDao;
import app.book.dao.ExtendBookDao;
import app.book.dao.HistoryDao;
import app.book.dao.HistoryOpDaoImpl;
import app.book.dao.LibraryDaoImpl;
import app.book.dao.PaymentOrderDaoImpl;
import app.book.dao.PopupActDaoImpl;
import app.book.dao.ProgressDao;
import app.book.dao.ReadRecordDao;
import app.book.dao.ReadingSettingDao;
import app.book.dao.ReadingStatisticDaoImpl;
import app.book.dao.SearchHistoryDaoImpl;
import app.book.dao.SettingDao;
import app.book.dao.ShelfDao;
import app.book.dao.ShelfOpDaoImpl;
import app.book.dao.SubscribeDaoImpl;
import app.book.dao.TagDao;
import app.book.dao.UserDaoImpl;
import app.book.dao.UserSessionDao;

import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * RoomDatabase calls createOpenHelper and createInvalidationTracker while it is being set up;
 * callers reach the data only through the DAO accessors at the end of this class.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile because the accessors read it outside any lock, and volatile makes
   * a non-null value seen there refer to a fully constructed object. This field caches the
   * UserDaoImpl returned by userSessionDao().
   */
  public volatile UserSessionDao userDao;

  /**
   * Caches the BookDaoImpl returned by bookChapterDao(); it is null until that method first runs.
   */
  public volatile BookChapterDao chapterDao;

  /**
   * Caches the LibraryDaoImpl returned by readRecordDao().
   */
  public volatile ReadRecordDao libraryDao;

  /**
   * Caches the ShelfOpDaoImpl returned by tagDao().
   */
  public volatile TagDao shelfDao;

  /**
   * Caches the HistoryOpDaoImpl returned by readingSettingDao().
   */
  public volatile ReadingSettingDao subscribeDao;

  /**
   * Caches the ReadingStatisticDaoImpl returned by settingDao().
   */
  public volatile SettingDao readingDao;

  /**
   * Caches the SubscribeDaoImpl returned by bookmarkDao().
   */
  public volatile BookmarkDao adsDao;

  /**
   * Caches the PaymentOrderDaoImpl returned by shelfDao().
   */
  public volatile ShelfDao paymentDao;

  /**
   * Caches the ExtendBookDao returned by chapterDao().
   */
  public volatile ChapterDao popupDao;

  /**
   * Caches the PopupActDaoImpl returned by progressDao().
   */
  public volatile ProgressDao userActionDao;

  /**
   * Caches the BookmarkDaoImpl returned by expiryDao().
   */
  public volatile ExpiryDao commentLikeDao;

  /**
   * Caches the AdsConfigDaoImpl returned by adsConfigDao().
   */
  public volatile AdsConfigDao bookDao;

  /**
   * Caches the SearchHistoryDaoImpl returned by historyDao(). The field and that accessor share a
   * name, so inside the method the bare name means this field.
   */
  public volatile HistoryDao historyDao;

  /**
   * Caches the BookShelfDao returned by bookDao().
   */
  public volatile BookDao searchHistoryDao;

  /**
   * The helper returned here is what getOpenHelper() later yields, so clearAllTables and every DAO
   * reach the file through it.
   */
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // The delegate is built for schema version 22. RoomOpenHelper compares that number with the
    // file's stored version to choose between creating, migrating or just opening. The two strings
    // passed after the delegate are the identity values it checks against room_master_table.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(22) {
      // Creates all tables, indices and views of the schema.
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // uid is the sole primary key. token and lastLoginTime are the only columns here that may
        // hold NULL, and onValidateSchema expects exactly that nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        // One row per bookId, with vert as the only nullable column; the extend_book view joins
        // library to this table on bookId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `userNum` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `limitEndTime` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`bookId`))");
        // The composite key (bookId, uid) allows one row per book for each user, so the same book
        // can be tracked separately for several users.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))");
        // Keyed by id alone, so writing the same id again targets the existing row. `like` is
        // quoted because LIKE is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL lets SQLite assign the
        // next id. AUTOINCREMENT keeps the ids of deleted rows from being reused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `bookId` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `op` INTEGER NOT NULL)");
        // Uses the same id scheme as shelf_op: ids are assigned on insert and never reused after a
        // delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)");
        // keyword must be non-null, and the unique index created next allows each keyword only
        // once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)");
        // With this unique index, inserting a keyword that is already present raises a constraint
        // error unless the insert names a conflict resolution such as REPLACE or IGNORE.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)");
        // The key (date, userId) gives one row per user for each date value, holding the
        // totalTimeSeconds and pendingTimeSeconds counters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))");
        // bookId, chapterId and userId together form the key, so a user can have one row per
        // chapter of a book. entire is an ordinary column and is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))");
        // The key is (skuId, channel), not id, so a second order with the same skuId and channel
        // hits the existing row instead of adding a new one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))");
        // Keyed by id. All twelve columns are NOT NULL, so a row must supply every text field,
        // including cancelRectF and confirmRectF.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unlike shelf_op and history_op, id is declared NOT NULL here, which is why
        // onValidateSchema expects notNull true for it. SQLite still assigns a value when an
        // insert leaves id out.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL)");
        // Allows at most one bookmark per (bookId, chapterId, chapterPosition, userId), so a
        // second bookmark at the same spot violates this index. The column order must match the
        // list in the bookmarkIndex check in onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)");
        // The key is (page, userId) in that order, even though page is declared after userId;
        // onValidateSchema records this as key positions 1 and 2. id is a plain column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))");
        // The four-column key (tId, bookId, folderName, userId) lets the same book appear in
        // several folders for one user. `order` is quoted because ORDER is an SQL keyword, and
        // vert is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))");
        // Inner join: a library row appears only if book has a row with the same bookId. select *
        // returns the columns of both tables, so bookId appears twice in each row.
        _db.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
        // Left outer join: every book_shelf row appears, and its library columns are NULL when
        // there is no library row for that book and user. Matching userId = uid keeps one user's
        // reading state from attaching to another user's shelf.
        _db.execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
        // Room's bookkeeping table; it holds the schema identity that RoomOpenHelper compares on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row. The string must equal the identity string
        // passed to RoomOpenHelper after the delegate, or a later open reports a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cd42637038d07f7d6eaaba7cd30a7ea')");
      }

      // Drops all tables and views, then notifies the registered callbacks.
      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Tables are dropped in declaration order. None of them declares a foreign key, so the
        // order carries no constraint.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `book`");
        _db.execSQL("DROP TABLE IF EXISTS `library`");
        _db.execSQL("DROP TABLE IF EXISTS `comment_like`");
        _db.execSQL("DROP TABLE IF EXISTS `shelf_op`");
        _db.execSQL("DROP TABLE IF EXISTS `history_op`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `reading_statistic`");
        _db.execSQL("DROP TABLE IF EXISTS `subscribe`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_order`");
        _db.execSQL("DROP TABLE IF EXISTS `PopupActEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `user_action_show_time`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `ads_config`");
        _db.execSQL("DROP TABLE IF EXISTS `book_shelf`");
        // Views are dropped after their base tables. SQLite allows this because a view's query is
        // resolved only when the view is read.
        _db.execSQL("DROP VIEW IF EXISTS `extend_book`");
        _db.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`");
        // mCallbacks is null when no RoomDatabase.Callback was registered, and the null check
        // avoids a NullPointerException in that case. The loop reads the size once and calls each
        // callback in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // This runs after createAllTables on a new file, so callbacks can insert seed rows into
        // tables that already exist.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // Keeps the opened database, initialises change tracking and notifies the registered callbacks.
      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        // The opened database is stored before internalInitInvalidationTracker is called and before any element of mCallbacks is invoked.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // Callbacks run last, so their onOpen can already use the stored database and its change
        // tracking.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes Room's FTS content-sync triggers so migration
      // statements can change tables without those triggers firing.
      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration: the shadow-table map built in
      // createInvalidationTracker is empty, so there are no FTS triggers here to rebuild.
      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }

      // Compares every table and view in the database with the expected schema.
      @Override
      public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes the column name, its declared type, whether it is NOT NULL,
        // its position in the primary key (0 when not in the key, 1 for the first key column) and
        // its default value. The default is null because no column declares a DEFAULT. The
        // capacity 19 equals the column count of user.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(19);
        // uid has key position 1 and is the only key column of user.
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsUser.put("nick", new TableInfo.Column("nick", "TEXT", true, 0, null, 1));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUser.put("email_verify", new TableInfo.Column("email_verify", "INTEGER", true, 0, null, 1));
        _columnsUser.put("regTime", new TableInfo.Column("regTime", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vipLevel", new TableInfo.Column("vipLevel", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vipTime", new TableInfo.Column("vipTime", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vipExpiredTime", new TableInfo.Column("vipExpiredTime", "INTEGER", true, 0, null, 1));
        _columnsUser.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
        _columnsUser.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
        _columnsUser.put("dedicated_premium", new TableInfo.Column("dedicated_premium", "INTEGER", true, 0, null, 1));
        _columnsUser.put("checkedIn", new TableInfo.Column("checkedIn", "INTEGER", true, 0, null, 1));
        _columnsUser.put("vipState", new TableInfo.Column("vipState", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lastLoginType", new TableInfo.Column("lastLoginType", "INTEGER", true, 0, null, 1));
        // token and lastLoginTime are the two user columns declared without NOT NULL, so both are
        // expected with notNull false.
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsUser.put("lastLoginTime", new TableInfo.Column("lastLoginTime", "INTEGER", false, 0, null, 1));
        _columnsUser.put("followAuthorNumber", new TableInfo.Column("followAuthorNumber", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        // The empty foreign-key and index sets mean the live table must have neither foreign keys
        // nor indices to pass.
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read queries the live table's columns, foreign keys and indices, and equals
        // compares them with the expected description. For example, if a column were added to the
        // CREATE TABLE statement but not here, equals would return false for a file created from
        // that statement.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // The checks stop at the first mismatch, so the result names only one table even when
        // several differ. The message holds both descriptions, so the differing column can be
        // found by comparing them.
        if (! _infoUser.equals(_existingUser)) {
          // A false result makes RoomOpenHelper abort the open and include this text in its
          // exception.
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "user(com.elritix.data.database.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // The capacity 34 matches the 34 columns of book, and bookId alone has key position 1.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(34);
        _columnsBook.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsBook.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBook.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, 1));
        _columnsBook.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, 1));
        _columnsBook.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("caption", new TableInfo.Column("caption", "TEXT", true, 0, null, 1));
        _columnsBook.put("shortCaption", new TableInfo.Column("shortCaption", "TEXT", true, 0, null, 1));
        _columnsBook.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsBook.put("subcategory", new TableInfo.Column("subcategory", "TEXT", true, 0, null, 1));
        _columnsBook.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, 1));
        _columnsBook.put("chapterUpdateTime", new TableInfo.Column("chapterUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("voteNumber", new TableInfo.Column("voteNumber", "INTEGER", true, 0, null, 1));
        _columnsBook.put("readNumber", new TableInfo.Column("readNumber", "INTEGER", true, 0, null, 1));
        _columnsBook.put("userNum", new TableInfo.Column("userNum", "INTEGER", true, 0, null, 1));
        _columnsBook.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBook.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsBook.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsBook.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, 1));
        _columnsBook.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        _columnsBook.put("entireSubscribe", new TableInfo.Column("entireSubscribe", "INTEGER", true, 0, null, 1));
        _columnsBook.put("bookUpdateTime", new TableInfo.Column("bookUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("chapterLatestUpdate", new TableInfo.Column("chapterLatestUpdate", "INTEGER", true, 0, null, 1));
        _columnsBook.put("evaluation", new TableInfo.Column("evaluation", "TEXT", true, 0, null, 1));
        _columnsBook.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, 1));
        // score is the only REAL column of book, so the live column must also have REAL affinity.
        _columnsBook.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
        _columnsBook.put("bookTag", new TableInfo.Column("bookTag", "TEXT", true, 0, null, 1));
        _columnsBook.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("copyright", new TableInfo.Column("copyright", "TEXT", true, 0, null, 1));
        _columnsBook.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", true, 0, null, 1));
        _columnsBook.put("ageClass", new TableInfo.Column("ageClass", "TEXT", true, 0, null, 1));
        _columnsBook.put("authorHomeLink", new TableInfo.Column("authorHomeLink", "TEXT", true, 0, null, 1));
        _columnsBook.put("limitEndTime", new TableInfo.Column("limitEndTime", "INTEGER", true, 0, null, 1));
        _columnsBook.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(_db, "book");
        if (! _infoBook.equals(_existingBook)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "book(com.elritix.data.database.entity.BookEntity).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        final HashMap<String, TableInfo.Column> _columnsLibrary = new HashMap<String, TableInfo.Column>(14);
        // bookId has key position 1 and uid has position 2 (set further down), matching PRIMARY
        // KEY(`bookId`, `uid`). Swapping the positions would describe a different key and fail
        // validation.
        _columnsLibrary.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsLibrary.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, 1));
        _columnsLibrary.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("autoSubscribe", new TableInfo.Column("autoSubscribe", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("favTime", new TableInfo.Column("favTime", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("uid", new TableInfo.Column("uid", "INTEGER", true, 2, null, 1));
        _columnsLibrary.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, 1));
        _columnsLibrary.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, 1));
        _columnsLibrary.put("firstChapterId", new TableInfo.Column("firstChapterId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibrary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibrary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLibrary = new TableInfo("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
        final TableInfo _existingLibrary = TableInfo.read(_db, "library");
        if (! _infoLibrary.equals(_existingLibrary)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "library(com.elritix.data.database.entity.BookLibraryEntity).\n"
                  + " Expected:\n" + _infoLibrary + "\n"
                  + " Found:\n" + _existingLibrary);
        }
        // comment_like has two columns and no index; id is the whole key.
        final HashMap<String, TableInfo.Column> _columnsCommentLike = new HashMap<String, TableInfo.Column>(2);
        _columnsCommentLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommentLike.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommentLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentLike = new TableInfo("comment_like", _columnsCommentLike, _foreignKeysCommentLike, _indicesCommentLike);
        final TableInfo _existingCommentLike = TableInfo.read(_db, "comment_like");
        if (! _infoCommentLike.equals(_existingCommentLike)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "comment_like(com.elritix.data.database.entity.CommentLikeEntity).\n"
                  + " Expected:\n" + _infoCommentLike + "\n"
                  + " Found:\n" + _existingCommentLike);
        }
        final HashMap<String, TableInfo.Column> _columnsShelfOp = new HashMap<String, TableInfo.Column>(4);
        // notNull is false for this id because the CREATE TABLE leaves NOT NULL off the INTEGER
        // PRIMARY KEY column. The same applies to history_op and search_history.
        _columnsShelfOp.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsShelfOp.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsShelfOp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsShelfOp.put("op", new TableInfo.Column("op", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShelfOp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShelfOp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShelfOp = new TableInfo("shelf_op", _columnsShelfOp, _foreignKeysShelfOp, _indicesShelfOp);
        final TableInfo _existingShelfOp = TableInfo.read(_db, "shelf_op");
        if (! _infoShelfOp.equals(_existingShelfOp)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "shelf_op(com.elritix.data.database.entity.ShelfOpEntity).\n"
                  + " Expected:\n" + _infoShelfOp + "\n"
                  + " Found:\n" + _existingShelfOp);
        }
        final HashMap<String, TableInfo.Column> _columnsHistoryOp = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryOp.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHistoryOp.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsHistoryOp.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsHistoryOp.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
        _columnsHistoryOp.put("readTime", new TableInfo.Column("readTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryOp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryOp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryOp = new TableInfo("history_op", _columnsHistoryOp, _foreignKeysHistoryOp, _indicesHistoryOp);
        final TableInfo _existingHistoryOp = TableInfo.read(_db, "history_op");
        if (! _infoHistoryOp.equals(_existingHistoryOp)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "history_op(com.elritix.data.database.entity.HistoryOpEntity).\n"
                  + " Expected:\n" + _infoHistoryOp + "\n"
                  + " Found:\n" + _existingHistoryOp);
        }
        // The capacity 2 covers id and keyword. id has key position 1 but notNull false, as in
        // shelf_op.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        // The index must exist under exactly this name, be unique and cover only keyword. A live
        // index with another name, or one that is not unique, fails the check.
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_keyword", true, Arrays.asList("keyword")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "search_history(com.elritix.data.database.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsReadingStatistic = new HashMap<String, TableInfo.Column>(4);
        // date and userId take key positions 1 and 2, matching PRIMARY KEY(`date`, `userId`).
        _columnsReadingStatistic.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
        _columnsReadingStatistic.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        _columnsReadingStatistic.put("totalTimeSeconds", new TableInfo.Column("totalTimeSeconds", "INTEGER", true, 0, null, 1));
        _columnsReadingStatistic.put("pendingTimeSeconds", new TableInfo.Column("pendingTimeSeconds", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadingStatistic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadingStatistic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadingStatistic = new TableInfo("reading_statistic", _columnsReadingStatistic, _foreignKeysReadingStatistic, _indicesReadingStatistic);
        final TableInfo _existingReadingStatistic = TableInfo.read(_db, "reading_statistic");
        if (! _infoReadingStatistic.equals(_existingReadingStatistic)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "reading_statistic(com.elritix.data.database.entity.ReadingStatisticEntity).\n"
                  + " Expected:\n" + _infoReadingStatistic + "\n"
                  + " Found:\n" + _existingReadingStatistic);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscribe = new HashMap<String, TableInfo.Column>(4);
        // Positions 1, 2 and 3 go to bookId, chapterId and userId. entire has 0, so it is outside
        // the key.
        _columnsSubscribe.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsSubscribe.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 2, null, 1));
        _columnsSubscribe.put("entire", new TableInfo.Column("entire", "INTEGER", true, 0, null, 1));
        _columnsSubscribe.put("userId", new TableInfo.Column("userId", "INTEGER", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscribe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscribe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscribe = new TableInfo("subscribe", _columnsSubscribe, _foreignKeysSubscribe, _indicesSubscribe);
        final TableInfo _existingSubscribe = TableInfo.read(_db, "subscribe");
        if (! _infoSubscribe.equals(_existingSubscribe)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "subscribe(com.elritix.data.database.entity.SubscribeIdsEntity).\n"
                  + " Expected:\n" + _infoSubscribe + "\n"
                  + " Found:\n" + _existingSubscribe);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentOrder = new HashMap<String, TableInfo.Column>(12);
        // skuId (position 1) and channel (position 2) form the key. id, declared TEXT NOT NULL, is
        // outside it.
        _columnsPaymentOrder.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 1, null, 1));
        _columnsPaymentOrder.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsPaymentOrder.put("coin", new TableInfo.Column("coin", "INTEGER", true, 0, null, 1));
        _columnsPaymentOrder.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
        _columnsPaymentOrder.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsPaymentOrder.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsPaymentOrder.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsPaymentOrder.put("statusDesc", new TableInfo.Column("statusDesc", "TEXT", true, 0, null, 1));
        _columnsPaymentOrder.put("expiryTime", new TableInfo.Column("expiryTime", "INTEGER", true, 0, null, 1));
        _columnsPaymentOrder.put("channel", new TableInfo.Column("channel", "TEXT", true, 2, null, 1));
        _columnsPaymentOrder.put("orderType", new TableInfo.Column("orderType", "INTEGER", true, 0, null, 1));
        _columnsPaymentOrder.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentOrder = new TableInfo("payment_order", _columnsPaymentOrder, _foreignKeysPaymentOrder, _indicesPaymentOrder);
        final TableInfo _existingPaymentOrder = TableInfo.read(_db, "payment_order");
        if (! _infoPaymentOrder.equals(_existingPaymentOrder)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "payment_order(com.elritix.data.database.entity.PaymentOrderEntity).\n"
                  + " Expected:\n" + _infoPaymentOrder + "\n"
                  + " Found:\n" + _existingPaymentOrder);
        }
        // PopupActEntity expects 12 NOT NULL columns keyed by id alone, with the table name
        // spelled in the same mixed case used in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPopupActEntity = new HashMap<String, TableInfo.Column>(12);
        _columnsPopupActEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPopupActEntity.put("popPosition", new TableInfo.Column("popPosition", "INTEGER", true, 0, null, 1));
        _columnsPopupActEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsPopupActEntity.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsPopupActEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("cancelRectF", new TableInfo.Column("cancelRectF", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("confirmRectF", new TableInfo.Column("confirmRectF", "TEXT", true, 0, null, 1));
        _columnsPopupActEntity.put("displayTime", new TableInfo.Column("displayTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopupActEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopupActEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopupActEntity = new TableInfo("PopupActEntity", _columnsPopupActEntity, _foreignKeysPopupActEntity, _indicesPopupActEntity);
        final TableInfo _existingPopupActEntity = TableInfo.read(_db, "PopupActEntity");
        if (! _infoPopupActEntity.equals(_existingPopupActEntity)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "PopupActEntity(com.elritix.data.database.entity.PopupActEntity).\n"
                  + " Expected:\n" + _infoPopupActEntity + "\n"
                  + " Found:\n" + _existingPopupActEntity);
        }
        // In user_action_show_time, id is the key and showTime is the only other column.
        final HashMap<String, TableInfo.Column> _columnsUserActionShowTime = new HashMap<String, TableInfo.Column>(2);
        _columnsUserActionShowTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserActionShowTime.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActionShowTime = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActionShowTime = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserActionShowTime = new TableInfo("user_action_show_time", _columnsUserActionShowTime, _foreignKeysUserActionShowTime, _indicesUserActionShowTime);
        final TableInfo _existingUserActionShowTime = TableInfo.read(_db, "user_action_show_time");
        if (! _infoUserActionShowTime.equals(_existingUserActionShowTime)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "user_action_show_time(com.elritix.data.database.entity.UserActionDialogTimeEntity).\n"
                  + " Expected:\n" + _infoUserActionShowTime + "\n"
                  + " Found:\n" + _existingUserActionShowTime);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(9);
        // id is expected NOT NULL with key position 1, matching the explicit NOT NULL on
        // bookmark.id.
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("chapterPosition", new TableInfo.Column("chapterPosition", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("indexPosition", new TableInfo.Column("indexPosition", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("chapterTitle", new TableInfo.Column("chapterTitle", "TEXT", true, 0, null, 1));
        _columnsBookmark.put("markDesc", new TableInfo.Column("markDesc", "TEXT", true, 0, null, 1));
        _columnsBookmark.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(1);
        // Arrays.asList keeps the column order and the comparison uses it, so the live index must
        // list (bookId, chapterId, chapterPosition, userId) in exactly this order.
        _indicesBookmark.add(new TableInfo.Index("bookmarkIndex", true, Arrays.asList("bookId", "chapterId", "chapterPosition", "userId")));
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "bookmark(com.elritix.data.database.entity.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // ads_config expects 13 columns. id is TEXT NOT NULL but is outside the key.
        final HashMap<String, TableInfo.Column> _columnsAdsConfig = new HashMap<String, TableInfo.Column>(13);
        _columnsAdsConfig.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        // Key positions follow PRIMARY KEY(`page`, `userId`): page is 1 and userId is 2, even
        // though userId is put into the map first. The map's insertion order does not matter, only
        // these positions.
        _columnsAdsConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, 1));
        _columnsAdsConfig.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("page", new TableInfo.Column("page", "TEXT", true, 1, null, 1));
        _columnsAdsConfig.put("pageTitle", new TableInfo.Column("pageTitle", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        _columnsAdsConfig.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("showNum", new TableInfo.Column("showNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("lastShowTime", new TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("versionId", new TableInfo.Column("versionId", "INTEGER", true, 0, null, 1));
        _columnsAdsConfig.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdsConfig = new TableInfo("ads_config", _columnsAdsConfig, _foreignKeysAdsConfig, _indicesAdsConfig);
        final TableInfo _existingAdsConfig = TableInfo.read(_db, "ads_config");
        if (! _infoAdsConfig.equals(_existingAdsConfig)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "ads_config(com.elritix.data.database.entity.AdsConfigEntity).\n"
                  + " Expected:\n" + _infoAdsConfig + "\n"
                  + " Found:\n" + _existingAdsConfig);
        }
        // book_shelf expects 21 columns, a four-part key and no indices.
        final HashMap<String, TableInfo.Column> _columnsBookShelf = new HashMap<String, TableInfo.Column>(21);
        // userId has key position 4, tId 1, bookId 2 and folderName 3, matching PRIMARY KEY(`tId`,
        // `bookId`, `folderName`, `userId`).
        _columnsBookShelf.put("userId", new TableInfo.Column("userId", "INTEGER", true, 4, null, 1));
        _columnsBookShelf.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("bookStatus", new TableInfo.Column("bookStatus", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("bookUpdate", new TableInfo.Column("bookUpdate", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("bookChapters", new TableInfo.Column("bookChapters", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("lastChapterId", new TableInfo.Column("lastChapterId", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("lastChapterTitle", new TableInfo.Column("lastChapterTitle", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("isGive", new TableInfo.Column("isGive", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 2, null, 1));
        _columnsBookShelf.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("subClassName", new TableInfo.Column("subClassName", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("badgeText", new TableInfo.Column("badgeText", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("badgeColor", new TableInfo.Column("badgeColor", "TEXT", true, 0, null, 1));
        _columnsBookShelf.put("tId", new TableInfo.Column("tId", "TEXT", true, 1, null, 1));
        _columnsBookShelf.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 3, null, 1));
        _columnsBookShelf.put("orderFile", new TableInfo.Column("orderFile", "REAL", true, 0, null, 1));
        // order is REAL both here and in the CREATE TABLE; orderFile is the other REAL column.
        _columnsBookShelf.put("order", new TableInfo.Column("order", "REAL", true, 0, null, 1));
        _columnsBookShelf.put("top", new TableInfo.Column("top", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("bookUpdateState", new TableInfo.Column("bookUpdateState", "INTEGER", true, 0, null, 1));
        _columnsBookShelf.put("vert", new TableInfo.Column("vert", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookShelf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookShelf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookShelf = new TableInfo("book_shelf", _columnsBookShelf, _foreignKeysBookShelf, _indicesBookShelf);
        final TableInfo _existingBookShelf = TableInfo.read(_db, "book_shelf");
        if (! _infoBookShelf.equals(_existingBookShelf)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "book_shelf(com.elritix.data.database.entity.BookShelfEntity).\n"
                  + " Expected:\n" + _infoBookShelf + "\n"
                  + " Found:\n" + _existingBookShelf);
        }
        // ViewInfo holds the view name and its full CREATE VIEW text, and equals compares that
        // text as a string with the one SQLite stored. It must therefore stay identical to the
        // statement in createAllTables, including spacing such as "=book.bookId".
        final androidx.room.util.ViewInfo _infoExtendBook = new androidx.room.util.ViewInfo("extend_book", "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId");
        // ViewInfo.read reads the stored CREATE VIEW text of the named view from the database.
        final androidx.room.util.ViewInfo _existingExtendBook = androidx.room.util.ViewInfo.read(_db, "extend_book");
        if (! _infoExtendBook.equals(_existingExtendBook)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "extend_book(com.elritix.data.database.entity.ExtendBookEntity).\n"
                  + " Expected:\n" + _infoExtendBook + "\n"
                  + " Found:\n" + _existingExtendBook);
        }
        // The same string comparison applies to extend_book_shelf, whose text must match the
        // statement used in createAllTables character for character.
        final androidx.room.util.ViewInfo _infoExtendBookShelf = new androidx.room.util.ViewInfo("extend_book_shelf", "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid");
        final androidx.room.util.ViewInfo _existingExtendBookShelf = androidx.room.util.ViewInfo.read(_db, "extend_book_shelf");
        if (! _infoExtendBookShelf.equals(_existingExtendBookShelf)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "extend_book_shelf(com.elritix.data.database.entity.ExtendBookShelfEntity).\n"
                  + " Expected:\n" + _infoExtendBookShelf + "\n"
                  + " Found:\n" + _existingExtendBookShelf);
        }
        // Reached only when all fifteen tables and both views matched.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0cd42637038d07f7d6eaaba7cd30a7ea", "d6cf7ed4a4806f455cf6374912bcbb73");
    // The SQLite helper configuration gets the application context, the file name from the Room
    // configuration and the RoomOpenHelper as its callback, so open, create and upgrade events
    // reach the delegate above.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the Room configuration, so whoever built the database chooses the
    // concrete SQLite helper; this method only supplies its configuration.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed for this
    // database.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if needed, so the first call can trigger creation or
    // migration through the delegate before any DELETE runs.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the DELETEs in one transaction makes them commit together, so a failure part way
      // through leaves every table as it was.
      super.beginTransaction();
      // Only tables are emptied. The two views have no rows of their own and read empty once
      // library, book and book_shelf are empty.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `book`");
      _db.execSQL("DELETE FROM `library`");
      _db.execSQL("DELETE FROM `comment_like`");
      _db.execSQL("DELETE FROM `shelf_op`");
      _db.execSQL("DELETE FROM `history_op`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `reading_statistic`");
      _db.execSQL("DELETE FROM `subscribe`");
      _db.execSQL("DELETE FROM `payment_order`");
      _db.execSQL("DELETE FROM `PopupActEntity`");
      _db.execSQL("DELETE FROM `user_action_show_time`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `ads_config`");
      _db.execSQL("DELETE FROM `book_shelf`");
      // Marked successful only after all fifteen DELETEs have run. An exception skips this line,
      // so endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE threw, so the transaction is never left open.
      super.endTransaction();
      // A FULL WAL checkpoint copies committed pages from the write-ahead log into the main file.
      // The returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call was nested in an outer transaction
      // that is still open, the compaction is skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public androidx.room.InvalidationTracker createInvalidationTracker() {
    // The map for FTS shadow tables is empty, so no table is tracked under another table's name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Each view maps to the base tables it reads, so a change to one of those tables also notifies
    // observers of the view. For example, a write to library invalidates both extend_book and
    // extend_book_shelf.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _extendBookTables = new HashSet<String>(2);
    _extendBookTables.add("library");
    _extendBookTables.add("book");
    _viewTables.put("extend_book", _extendBookTables);
    HashSet<String> _extendBookShelfTables = new HashSet<String>(2);
    _extendBookShelfTables.add("book_shelf");
    _extendBookShelfTables.add("library");
    _viewTables.put("extend_book_shelf", _extendBookShelfTables);
    // Only these fifteen table names are tracked directly; the views are reached through the map
    // above. A table added to createAllTables but not to this list would not notify observers when
    // it changes.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","book","library","comment_like","shelf_op","history_op","search_history","reading_statistic","subscribe","payment_order","PopupActEntity","user_action_show_time","bookmark","ads_config","book_shelf");
  }

  /**
   * Double-checked locking: after the first call, the unlocked read of the volatile field returns
   * the cached DAO without synchronizing. Nothing in this class resets the field, so the instance
   * lives as long as this database object.
   */
  @Override
  public UserSessionDao userSessionDao() {
    if (userDao != null) {
      return userDao;
    } else {
      // The lock is taken on the database object itself, so every DAO accessor in this class
      // serializes its first creation on the same monitor.
      synchronized(this) {
        // The field is checked again inside the lock because another thread may have created the
        // DAO between the first check and taking the lock; without this check two instances could
        // be built.
        if(userDao == null) {
          userDao = new UserDaoImpl(this);
        }
        // Returned from inside the lock, so the caller gets the instance this thread just saw or
        // stored.
        return userDao;
      }
    }
  }

  /**
   * Builds one BookDaoImpl on first use, passing it this database, and returns that same instance
   * afterwards.
   */
  @Override
  public BookChapterDao bookChapterDao() {
    if (chapterDao != null) {
      return chapterDao;
    } else {
      synchronized(this) {
        if(chapterDao == null) {
          chapterDao = new BookDaoImpl(this);
        }
        return chapterDao;
      }
    }
  }

  /**
   * Returns the shared LibraryDaoImpl, created under the lock on the first call with the same
   * check, lock and recheck steps as userSessionDao().
   */
  @Override
  public ReadRecordDao readRecordDao() {
    if (libraryDao != null) {
      return libraryDao;
    } else {
      synchronized(this) {
        if(libraryDao == null) {
          libraryDao = new LibraryDaoImpl(this);
        }
        return libraryDao;
      }
    }
  }

  /**
   * Returns the shared ShelfOpDaoImpl. Concurrent first calls still produce only one instance
   * because of the recheck inside the lock.
   */
  @Override
  public TagDao tagDao() {
    if (shelfDao != null) {
      return shelfDao;
    } else {
      synchronized(this) {
        if(shelfDao == null) {
          shelfDao = new ShelfOpDaoImpl(this);
        }
        return shelfDao;
      }
    }
  }

  /**
   * Returns the shared HistoryOpDaoImpl, kept in the subscribeDao field.
   */
  @Override
  public ReadingSettingDao readingSettingDao() {
    if (subscribeDao != null) {
      return subscribeDao;
    } else {
      synchronized(this) {
        if(subscribeDao == null) {
          subscribeDao = new HistoryOpDaoImpl(this);
        }
        return subscribeDao;
      }
    }
  }

  /**
   * Returns the shared ReadingStatisticDaoImpl, kept in the readingDao field.
   */
  @Override
  public SettingDao settingDao() {
    if (readingDao != null) {
      return readingDao;
    } else {
      synchronized(this) {
        if(readingDao == null) {
          readingDao = new ReadingStatisticDaoImpl(this);
        }
        return readingDao;
      }
    }
  }

  /**
   * Returns the shared SubscribeDaoImpl, kept in the adsDao field.
   */
  @Override
  public BookmarkDao bookmarkDao() {
    if (adsDao != null) {
      return adsDao;
    } else {
      synchronized(this) {
        if(adsDao == null) {
          adsDao = new SubscribeDaoImpl(this);
        }
        return adsDao;
      }
    }
  }

  /**
   * Returns the shared PaymentOrderDaoImpl, kept in the paymentDao field.
   */
  @Override
  public ShelfDao shelfDao() {
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized(this) {
        if(paymentDao == null) {
          paymentDao = new PaymentOrderDaoImpl(this);
        }
        return paymentDao;
      }
    }
  }

  /**
   * Returns the shared ExtendBookDao, kept in the popupDao field.
   */
  @Override
  public ChapterDao chapterDao() {
    if (popupDao != null) {
      return popupDao;
    } else {
      synchronized(this) {
        if(popupDao == null) {
          popupDao = new ExtendBookDao(this);
        }
        return popupDao;
      }
    }
  }

  /**
   * Returns the shared PopupActDaoImpl, kept in the userActionDao field.
   */
  @Override
  public ProgressDao progressDao() {
    if (userActionDao != null) {
      return userActionDao;
    } else {
      synchronized(this) {
        if(userActionDao == null) {
          userActionDao = new PopupActDaoImpl(this);
        }
        return userActionDao;
      }
    }
  }

  /**
   * Returns the shared BookmarkDaoImpl, kept in the commentLikeDao field.
   */
  @Override
  public ExpiryDao expiryDao() {
    if (commentLikeDao != null) {
      return commentLikeDao;
    } else {
      synchronized(this) {
        if(commentLikeDao == null) {
          commentLikeDao = new BookmarkDaoImpl(this);
        }
        return commentLikeDao;
      }
    }
  }

  /**
   * Returns the shared AdsConfigDaoImpl. It is kept in the bookDao field, which is separate from
   * the bookDao() accessor below.
   */
  @Override
  public AdsConfigDao adsConfigDao() {
    if (bookDao != null) {
      return bookDao;
    } else {
      synchronized(this) {
        if(bookDao == null) {
          bookDao = new AdsConfigDaoImpl(this);
        }
        return bookDao;
      }
    }
  }

  /**
   * Returns the shared SearchHistoryDaoImpl; inside this method, historyDao without parentheses
   * refers to the field, not the method.
   */
  @Override
  public HistoryDao historyDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new SearchHistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * Returns the shared BookShelfDao, kept in the searchHistoryDao field.
   */
  @Override
  public BookDao bookDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new BookShelfDao(this);
        }
        return searchHistoryDao;
      }
    }
  }
}
