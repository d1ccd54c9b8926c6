package app.comment.local

import android.content.Context
import androidx.room.Room
import com.elritix.data.comment.database.AppDatabase

internal class CommentDatabase(
    context: Context,
    debug: Boolean = false,
) {
    // In-memory database when debug is set, otherwise a file-backed one named after the package
    val database = if (debug) {
        Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    } else {
        // Main-thread queries are allowed so CommentLikeStore's synchronous calls may run on the
        // UI thread.
        Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "${context.packageName}.comment.db",
        ).allowMainThreadQueries().build()
    }
}
