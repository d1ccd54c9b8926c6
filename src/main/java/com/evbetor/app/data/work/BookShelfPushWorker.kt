/*
 * WorkManager job that clears the book cache through the category repository, but only when a user
 * is signed in; a user id of zero or below ends the job as success without calling the repository.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.service.ServiceLocator
import kotlinx.coroutines.coroutineScope

class BookShelfPushWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (ServiceLocator.getUserId() <= 0) {
            Result.success()
        } else {
            val service = ServiceLocator.getCategoryRepository()
            // The worker blocks on the returned call before it picks a result, so the job does not
            // finish while the clear is still running.
            val result = service.clearBookCache()
            // A non-null blockingGet() ends the work as failure, never as retry.
            if (result.blockingGet() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        }
    }
}
