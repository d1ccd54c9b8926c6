/*
 * Succeeds early when the last sync time is today, that time plus the cache duration is still
 * after now, and the input does not ask to ignore the cache; otherwise it blocks on the user
 * settings request and fails if that wait yields a non-null value.
 */
package com.evbetor.app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.service.ServiceLocator
import app.util.DateUtils

class AdsConfigSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    private val cacheDurationMillis: Long = 0L

    override suspend fun doWork(): Result {
        val ignoreCache = inputData.getBoolean("EXTRA_IGNORE_CACHE", false)
        val service = ServiceLocator.getChapterRepository()
        val config = service.getLastSyncTime()
        if (DateUtils.isToday(config) &&
            config + cacheDurationMillis > System.currentTimeMillis() &&
            !ignoreCache
        ) {
            return Result.success()
        }
        return if (service.getUserSettings().ignoreElement().blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
