/*
 * Declares the Room database's data access objects: each abstract method returns one DAO type from
 * app.book.dao, covering shelves, progress, settings, history, tags, bookmarks, sessions, ads
 * configuration, chapters, read records, books and expiry. Room's implementation of this abstract
 * class supplies the concrete DAOs.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun shelfDao(): app.book.dao.ShelfDao

    abstract fun progressDao(): app.book.dao.ProgressDao

    abstract fun settingDao(): app.book.dao.SettingDao

    abstract fun historyDao(): app.book.dao.HistoryDao

    abstract fun tagDao(): app.book.dao.TagDao

    abstract fun bookmarkDao(): app.book.dao.BookmarkDao

    abstract fun userSessionDao(): app.book.dao.UserSessionDao

    abstract fun adsConfigDao(): app.book.dao.AdsConfigDao

    abstract fun bookChapterDao(): app.book.dao.BookChapterDao

    abstract fun readRecordDao(): app.book.dao.ReadRecordDao

    abstract fun bookDao(): app.book.dao.BookDao

    abstract fun expiryDao(): app.book.dao.ExpiryDao

    abstract fun chapterDao(): app.book.dao.ChapterDao

    abstract fun readingSettingDao(): app.book.dao.ReadingSettingDao
}
