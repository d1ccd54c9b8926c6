/*
 * Room database whose only declared member supplies the CommentLikeDao.
 */
package com.elritix.data.comment.database

import androidx.room.RoomDatabase
import app.comment.like.dao.CommentLikeDao

internal abstract class AppDatabase : RoomDatabase() {
    abstract fun commentLikeDao(): CommentLikeDao
}
