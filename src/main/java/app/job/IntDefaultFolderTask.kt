/*
 * Sync task that runs refreshBook() synchronously and returns false, after printing the trace, if
 * it throws.
 */
package app.job

import app.service.ServiceLocator

class IntDefaultFolderTask : SyncTask {
    override fun run(): Boolean {
        val repository = ServiceLocator.getCategoryRepository()
        // Completable.blockingGet() returns the thrown error, or null when the action completed.
        val error = io.reactivex.Completable.fromAction { repository.refreshBook() }.blockingGet()
        if (error != null) {
            error.printStackTrace()
            return false
        }
        return true
    }
}
