/*
 * Room database base whose only member is the abstract user-action DAO.
 */
package com.elritix.data.useraction.database

import androidx.room.RoomDatabase
import app.useraction.db.UserActionDao

abstract class AppDatabase : RoomDatabase() {

    abstract val actionDao: UserActionDao
}
