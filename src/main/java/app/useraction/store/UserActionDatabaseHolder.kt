/*
 * Builds the Room database at construction, either in memory or in a file named from the package
 * name.
 */
package app.useraction.store

import android.content.Context
import androidx.room.Room
import com.elritix.data.useraction.database.AppDatabase

class UserActionDatabaseHolder(context: Context, inMemory: Boolean) {

    val database: AppDatabase

    init {
        if (inMemory) {
            database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        } else {
            database = Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "${context.packageName}.user.action.db"
            ).apply {
                // Other database instances on the same file learn of table changes and refresh
                // observed queries.
                enableMultiInstanceInvalidation()
            }.build()
        }
    }
}
