/*
 * Takes an id from the input and, only while the user repository reports a download task, blocks
 * on a shelf sync for it.
 */
package com.evbetor.app.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.service.ServiceLocator

class PostHistoryWorker(context: Context, workerParams: WorkerParameters) : Worker(
    context,
    workerParams
) {

    override fun doWork(): Result {
        val id = inputData.getInt("id", -1)
        // -1 is the default for a missing "id", so absent input fails the work.
        if (id == -1) return Result.failure()

        val service = ServiceLocator.getBookDetailRepository()
        return if (ServiceLocator.getUserRepository().getDownloadTask() != null) {
            val result = service.syncShelf(id)
            // A non-null value from the blocking wait is treated as failure.
            if (result.blockingGet() != null) {
                Result.failure()
            } else {
                Result.success()
            }
        } else {
            Result.success()
        }
    }
}
