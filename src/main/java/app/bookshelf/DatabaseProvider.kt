/*
 * Builds the app's Room database and defines the schema migrations that upgrade an on-disk copy
 * from version 5 to version 22. Each migration is a nested Migration subclass. The fields below
 * create one instance of each with its start and end version, and the builder registers them all.
 * When Room opens a file whose stored version is lower than AppDatabase's, it runs the matching
 * steps in order. Later steps depend on tables, columns and views that earlier steps created, such
 * as history_op, library.uid and extend_book. fallbackToDestructiveMigration lets Room recreate
 * the schema when no chain of steps covers an upgrade.
 */
package app.bookshelf

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.elritix.data.database.AppDatabase

/**
 * The context supplies the package name for the file and is passed to the Room builder. When
 * inMemory is true, the database is built with no migrations because it always starts from an
 * empty schema.
 */
class DatabaseProvider(context: Context, inMemory: Boolean) {

    /**
     * These fields must stay declared above database. Kotlin runs property initializers in
     * declaration order, so moving them below would make the builder receive null migrations. The
     * pairs form an unbroken chain: 5→6, 6→7, and so on up to 21→22. A new step must start at 22
     * to extend it.
     */
    val libraryHistoryMigration = LibraryHistoryMigration(5, 6)
    val popupActMigration = PopupActMigration(6, 7)
    val libraryFavTimeMigration = LibraryFavTimeMigration(7, 8)
    val libraryIsGiveMigration = LibraryIsGiveMigration(8, 9)
    val userPremiumMigration = UserPremiumMigration(9, 10)
    val bookScoreMigration = BookScoreMigration(10, 11)
    val bookTagMigration = BookTagMigration(11, 12)
    val userIdLibraryMigration = UserIdLibraryMigration(12, 13)
    val libraryBadgeMigration = LibraryBadgeMigration(13, 14)
    val adsConfigMigration = AdsConfigMigration(14, 15)
    val bookCopyrightMigration = BookCopyrightMigration(15, 16)
    val adsConfigUserMigration = AdsConfigUserMigration(16, 17)
    val paymentOrderMigration = PaymentOrderMigration(17, 18)
    val bookAgeClassMigration = BookAgeClassMigration(18, 19)
    val bookShelfMigration = BookShelfMigration(19, 20)
    val libraryFirstChapterMigration = LibraryFirstChapterMigration(20, 21)
    val bookUserNumMigration = BookUserNumMigration(21, 22)

    /**
     * Built eagerly in the constructor. The in-memory variant keeps no data after the process
     * ends.
     */
    val database: AppDatabase = if (inMemory) {
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    } else {
        // The file name is the package name plus ".db". For a package com.example.reader, the file
        // is com.example.reader.db.
        Room.databaseBuilder(
            context, AppDatabase::class.java,
            "${context.packageName}.db"
        ).apply {
            // Room matches migrations by their start and end versions, not by registration order.
            // If a stored version has no path through these steps, the destructive fallback
            // applied after this block drops and recreates the tables, and their data is lost.
            addMigrations(libraryHistoryMigration)
            addMigrations(popupActMigration)
            addMigrations(libraryFavTimeMigration)
            addMigrations(libraryIsGiveMigration)
            addMigrations(userPremiumMigration)
            addMigrations(bookScoreMigration)
            addMigrations(bookTagMigration)
            addMigrations(userIdLibraryMigration)
            addMigrations(libraryBadgeMigration)
            addMigrations(adsConfigMigration)
            addMigrations(bookCopyrightMigration)
            addMigrations(adsConfigUserMigration)
            addMigrations(paymentOrderMigration)
            addMigrations(bookAgeClassMigration)
            addMigrations(bookShelfMigration)
            addMigrations(libraryFirstChapterMigration)
            addMigrations(bookUserNumMigration)
        }.fallbackToDestructiveMigration().build()
    }

    /**
     * alter table library add column `userId` INTEGER NOT NULL default 0
     * alter table library add column `indexPosition` INTEGER NOT NULL default 0
     * CREATE TABLE IF NOT EXISTS `history_op` (
     * `id` INTEGER, `bookId` INTEGER NOT NULL,
     * `chapterId` INTEGER NOT NULL,`readTime` INTEGER NOT NULL,PRIMARY KEY(`id`))
     */
    class LibraryHistoryMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Existing library rows get 0 in both new columns. SQLite only accepts adding a NOT NULL
         * column when a non-null default is given.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "alter table library add column `userId` INTEGER NOT NULL default 0"
            )

            database.execSQL(
                "alter table library add column `indexPosition` INTEGER NOT NULL default 0"
            )

            // A single integer PRIMARY KEY makes id an alias of the rowid. Inserting a null id
            // therefore gets a new number assigned. IF NOT EXISTS leaves an already present table
            // as it is, even if its columns differ.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `history_op` (" +
                        "`id` INTEGER, " +
                        "`bookId` INTEGER NOT NULL, " +
                        "`chapterId` INTEGER NOT NULL," +
                        "`readTime` INTEGER NOT NULL," +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * CREATE TABLE IF NOT EXISTS `PopupActEntity` (
     * `id` INTEGER NOT NULL,
     * `popPosition` INTEGER NOT NULL,
     * `title` TEXT NOT NULL,
     * `desc` TEXT NOT NULL,
     * `image` TEXT NOT NULL,
     * `url` TEXT NOT NULL,
     * `startTime` INTEGER NOT NULL,
     * `endTime` INTEGER NOT NULL,
     * `icon` TEXT NOT NULL,
     * `cancelRectF` TEXT NOT NULL,
     * `confirmRectF` TEXT NOT NULL,
     * `displayTime` INTEGER NOT NULL,
     * PRIMARY KEY(`id`))
     */
    class PopupActMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Only creates the table and copies nothing into it. Every column is NOT NULL, so the
         * entity must supply each value on insert.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `PopupActEntity` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`popPosition` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`desc` TEXT NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`startTime` INTEGER NOT NULL, " +
                        "`endTime` INTEGER NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`cancelRectF` TEXT NOT NULL, " +
                        "`confirmRectF` TEXT NOT NULL, " +
                        "`displayTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * alter table library add column `favTime` INTEGER NOT NULL default 0
     * DROP VIEW `extend_book`
     * CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId
     */
    class LibraryFavTimeMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * DROP VIEW has no IF EXISTS, so this step expects extend_book to exist at version 7. The
         * view is recreated with the same text right after library gains favTime. Both joined
         * tables have a bookId column, so select * yields that name twice.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "alter table library add column `favTime` INTEGER NOT NULL default 0"
            )
            database.execSQL("DROP VIEW `extend_book`")
            database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
        }
    }

    /**
     * alter table library add column `isGive` INTEGER NOT NULL default 0
     */
    class LibraryIsGiveMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Existing library rows receive 0 for isGive.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "alter table library add column `isGive` INTEGER NOT NULL default 0"
            )
        }
    }

    /**
     * alter table user add column `dedicated_premium` INTEGER NOT NULL default 0
     * CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL,
     * `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))
     */
    class UserPremiumMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Existing users receive 0 for dedicated_premium. The new table has only an id key and a
         * showTime value.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "alter table user add column `dedicated_premium` INTEGER NOT NULL default 0"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_action_show_time` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`showTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    class BookScoreMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column has REAL affinity, so the quoted default '0' is stored as the number 0.0
            // in existing book rows.
            database.execSQL(
                "alter table book add column `score` FLOAT NOT NULL default '0'"
            )
        }
    }

    class BookTagMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The default exists only so that existing book rows satisfy NOT NULL when the column
            // is added.
            database.execSQL(
                "alter table book add column `bookTag` TEXT NOT NULL default ''"
            )
        }
    }

    class UserIdLibraryMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Adds uid to shelf_op and history_op, then rebuilds library with the composite key
         * (bookId, uid). This allows one row per book per user. The rebuilt table does not include
         * the userId column added in 5→6, so those values are not carried over.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "alter table shelf_op add column `uid` INTEGER NOT NULL default 0"
            )
            database.execSQL(
                "alter table history_op add column `uid` INTEGER NOT NULL default 0"
            )
            // Renaming first keeps the old rows readable as temp_library while a new table takes
            // the library name.
            database.execSQL("alter table library RENAME TO temp_library")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL," +
                        "`chapterId` INTEGER NOT NULL," +
                        "`chapterPosition` INTEGER NOT NULL," +
                        "`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL," +
                        "`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL," +
                        "`autoSubscribe` INTEGER NOT NULL," +
                        "`favTime` INTEGER NOT NULL," +
                        "`isGive` INTEGER NOT NULL," +
                        "`uid` INTEGER NOT NULL DEFAULT 0," +
                        "PRIMARY KEY(`bookId`,'uid'))"
            )
            // This cursor is used only for its row count, which tells whether any user exists.
            val cursor = database.query("select * from user order by lastLoginTime desc")
            if (cursor.count > 0) {
                // There is no column list, so values go in by position. The select order must
                // match the CREATE order above, ending with uid. The comma join pairs every old
                // row with every user. For example, 3 books and 2 users become 6 rows, one copy of
                // each book per uid. If a (bookId, uid) pair repeats, insert or replace keeps one
                // row for it.
                database.execSQL(
                    "insert or replace into library select " +
                            "bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, " +
                            "favorite," +
                            "autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)"
                )
            } else {
                // With no users, uid is omitted and takes its default of 0. So 3 old books become
                // 3 rows, all owned by uid 0.
                database.execSQL(
                    "insert or replace into library (" +
                            "bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, " +
                            "favorite,autoSubscribe, favTime, isGive" +
                            ") " +
                            "select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, " +
                            "favorite,autoSubscribe, favTime, isGive from temp_library"
                )
            }
            // Closed only after the branch runs, because count is read inside the if.
            cursor.close()
            // Dropped only after the copy, since the insert reads from it.
            database.execSQL("DROP TABLE temp_library")
            // The bookmark table starts empty. The migration copies no data into it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `bookmark` (" +
                        "`id` INTEGER NOT NULL ," +
                        "`bookId` INTEGER NOT NULL," +
                        "`chapterId` INTEGER NOT NULL," +
                        "`chapterPosition` INTEGER NOT NULL," +
                        "`indexPosition` INTEGER NOT NULL," +
                        "`chapterTitle` TEXT NOT NULL," +
                        "`markDesc` TEXT NOT NULL," +
                        "`createTime` INTEGER NOT NULL," +
                        "`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))"
            )
            // No two bookmarks can share the same book, chapter, position and user. An insert that
            // repeats all four values violates the index. Without IF NOT EXISTS, this statement
            // fails if the index already exists.
            database.execSQL(
                "CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)"
            )
        }
    }

    class LibraryBadgeMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Both badge columns default so that existing rows pass NOT NULL. The view is dropped and
         * recreated after the change, as in the 7→8 step, so it must exist at version 13.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "alter table library add column `badgeText` TEXT NOT NULL default ''"
            )
            database.execSQL(
                "alter table library add column `badgeColor` TEXT NOT NULL default ''"
            )
            database.execSQL("DROP VIEW `extend_book`")
            database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
        }
    }

    class AdsConfigMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * The key is page alone, so this table holds one row per page.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ads_config` (" +
                        "`id` TEXT NOT NULL, " +
                        "`platform` TEXT NOT NULL, " +
                        "`page` TEXT NOT NULL, " +
                        "`pageTitle` TEXT NOT NULL, " +
                        "`desc` TEXT NOT NULL, " +
                        "`reward` INTEGER NOT NULL, " +
                        "`showNum` INTEGER NOT NULL, " +
                        "`interval` INTEGER NOT NULL, " +
                        "`lastShowTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`page`))"
            )
        }
    }

    class BookCopyrightMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Adds three book columns. Each has a default so that existing rows satisfy NOT NULL.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0"
            )
            database.execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
            database.execSQL(
                "ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    class AdsConfigUserMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * The old table is dropped rather than copied, so every stored ads_config row is lost. The
         * new key (page, userId) allows one row per page per user. For example, page "home" can
         * now hold separate rows for users 1 and 2.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "drop table `ads_config`"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ads_config` (" +
                        "`id` TEXT NOT NULL, " +
                        "`userId` INTEGER NOT NULL, " +
                        "`platform` TEXT NOT NULL, " +
                        "`page` TEXT NOT NULL, " +
                        "`pageTitle` TEXT NOT NULL, " +
                        "`desc` TEXT NOT NULL, " +
                        "`reward` INTEGER NOT NULL, " +
                        "`showNum` INTEGER NOT NULL, " +
                        "`interval` INTEGER NOT NULL, " +
                        "`lastShowTime` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`page`, `userId`))"
            )
        }
    }

    class PaymentOrderMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * Rebuilds payment_order with the key (skuId, channel) by renaming, recreating, copying
         * and dropping. The old table must have all twelve listed columns or the insert fails. Any
         * other old columns are not copied. If old rows share the same skuId and channel, insert
         * or replace keeps only one of them.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("alter table payment_order RENAME TO temp_payment_order")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `payment_order` (" +
                        "`skuId` TEXT NOT NULL, " +
                        "`id` TEXT NOT NULL, " +
                        "`coin` INTEGER NOT NULL, " +
                        "`premium` INTEGER NOT NULL, " +
                        "`price` REAL NOT NULL," +
                        "`createTime` INTEGER NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`statusDesc` TEXT NOT NULL, " +
                        "`expiryTime` INTEGER NOT NULL, " +
                        "`channel` TEXT NOT NULL, " +
                        "`orderType` INTEGER NOT NULL, " +
                        "`purchaseToken` TEXT NOT NULL, " +
                        "PRIMARY KEY(`skuId`,`channel`))"
            )
            database.execSQL(
                "insert or replace into payment_order " +
                        "(skuId,id,coin,premium,price,createTime,status," +
                        "statusDesc,expiryTime,channel," +
                        "orderType,purchaseToken) " +
                        "select skuId,id,coin,premium,price,createTime,status," +
                        "statusDesc,expiryTime,channel," +
                        "orderType,purchaseToken from temp_payment_order"
            )
            database.execSQL("DROP TABLE temp_payment_order")
        }
    }

    /**
     * Existing book rows receive the column default.
     */
    class BookAgeClassMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER table book add column `ageClass` TEXT NOT NULL default ''"
            )
        }
    }

    class BookShelfMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        /**
         * This step depends on ads_config from 16→17, extend_book from 13→14 and library.uid from
         * 12→13. Besides the new columns, it creates book_shelf and extend_book_shelf and seeds
         * book_shelf from favorites.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0"
            )
            database.execSQL(
                "ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''"
            )
            database.execSQL(
                "ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0"
            )

            // totalNum, versionId and pageId each default to 0 on existing ads_config rows.
            database.execSQL("ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0")
            database.execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")

            // Create the book_shelf table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `book_shelf` (" +
                        "`userId` INTEGER NOT NULL, " +
                        "`sectionId` INTEGER NOT NULL, " +
                        "`bookStatus` INTEGER NOT NULL, " +
                        "`bookUpdate` INTEGER NOT NULL, " +
                        "`bookChapters` INTEGER NOT NULL," +
                        "`lastChapterId` INTEGER NOT NULL, " +
                        "`lastChapterTitle` TEXT NOT NULL, " +
                        "`isGive` INTEGER NOT NULL, " +
                        "`bookId` INTEGER NOT NULL, " +
                        "`bookName` TEXT NOT NULL, " +
                        "`subClassName` TEXT NOT NULL, " +
                        "`vert` TEXT, " +
                        "`badgeText` TEXT NOT NULL, " +
                        "`badgeColor` TEXT NOT NULL, " +
                        "`tId` TEXT NOT NULL, " +
                        "`folderName` TEXT NOT NULL, " +
                        "`orderFile` REAL NOT NULL, " +
                        "`order` REAL NOT NULL, " +
                        "`top` INTEGER NOT NULL, " +
                        "`createTime` INTEGER NOT NULL, " +
                        "`bookUpdateState` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))"
            )
            // The left outer join keeps every shelf row. A shelf book with no library row for the
            // same bookId and user gets nulls in all library columns. The view is created without
            // IF NOT EXISTS.
            database.execSQL(
                "CREATE VIEW `extend_book_shelf` AS " +
                        "select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid"
            )

            // Copy local favorites into the shelf:
            // 1. Select the favorited rows of uid 0 from extend_book
            // 2. Save each row in a ContentValues object
            // 3. Insert ContentValues object in book_shelf table
            val cursor: Cursor =
                database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
            // moveToNext already returns false on an empty cursor, so the loop alone would also
            // skip an empty result.
            if (cursor.count > 0) {
                // Builds one book_shelf row per favorite. Several source columns are mapped to new
                // names: status becomes bookStatus, chapterCount becomes bookChapters, name
                // becomes bookName, and subcategory becomes subClassName.
                while (cursor.moveToNext()) {
                    val values = ContentValues()
                    // The query filters on uid = 0, so every copied row gets userId 0.
                    // getColumnIndex returns -1 for a missing column, and reading index -1 makes
                    // the migration fail.
                    values.put("userId", cursor.getInt(cursor.getColumnIndex("uid")))
                    values.put("sectionId", cursor.getInt(cursor.getColumnIndex("sectionId")))
                    values.put("bookStatus", cursor.getInt(cursor.getColumnIndex("status")))
                    values.put("bookUpdate", cursor.getLong(cursor.getColumnIndex("bookUpdateTime")))
                    values.put("bookChapters", cursor.getInt(cursor.getColumnIndex("chapterCount")))
                    values.put("lastChapterId", cursor.getInt(cursor.getColumnIndex("lastChapterId")))
                    values.put(
                        "lastChapterTitle",
                        cursor.getString(cursor.getColumnIndex("lastChapterTitle"))
                    )
                    values.put("isGive", cursor.getInt(cursor.getColumnIndex("isGive")))
                    // extend_book has two bookId columns, and whichever one the lookup finds holds
                    // the same value because of the join condition.
                    values.put("bookId", cursor.getInt(cursor.getColumnIndex("bookId")))
                    values.put("bookName", cursor.getString(cursor.getColumnIndex("name")))
                    values.put("subClassName", cursor.getString(cursor.getColumnIndex("subcategory")))
                    // vert is the only nullable book_shelf column here, so a null read from the
                    // cursor is stored as null.
                    values.put("vert", cursor.getString(cursor.getColumnIndex("vert")))
                    values.put("badgeText", cursor.getString(cursor.getColumnIndex("badgeText")))
                    values.put("badgeColor", cursor.getString(cursor.getColumnIndex("badgeColor")))
                    // tId is the bookId as text. For example, book 42 gets tId "42".
                    values.put("tId", cursor.getInt(cursor.getColumnIndex("bookId")).toString())
                    // Every copied row gets the same folderName. Within the key (tId, bookId,
                    // folderName, userId), the rows therefore differ only by book.
                    values.put("folderName", "")
                    // Rows are sorted by readTime desc, then favTime desc. Position 0 gets count -
                    // 0. With 3 rows, the values are 3.0, 2.0 and 1.0, so the most recently read
                    // book gets the highest value.
                    values.put("orderFile", (cursor.count - cursor.position).toFloat())
                    // order is an SQL keyword, so the key is quoted. The key becomes the column
                    // name in the generated INSERT.
                    values.put("'order'", (cursor.count - cursor.position).toFloat())
                    values.put("top", 0)
                    // The favorite time becomes the shelf entry's createTime.
                    values.put("createTime", cursor.getLong(cursor.getColumnIndex("favTime")))
                    values.put("bookUpdateState", cursor.getInt(cursor.getColumnIndex("bookUpdateState")))
                    // Conflict algorithm 0 is SQLiteDatabase.CONFLICT_NONE, so the INSERT has no
                    // conflict clause. A repeated primary key throws instead of replacing or
                    // skipping the row.
                    database.insert("book_shelf", 0, values)
                }
            }
            // Closed after the loop, whether or not any row was copied.
            cursor.close()
        }
    }

    class LibraryFirstChapterMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing library rows get firstChapterId 0.
            database.execSQL(
                "ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0"
            )
        }
    }
    class BookUserNumMigration(startVersion: Int, endVersion: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing book rows get userNum 0. This is the last step in the chain, ending at
            // version 22.
            database.execSQL(
                "ALTER table book add column `userNum` INTEGER NOT NULL default 0"
            )
        }
    }

}
