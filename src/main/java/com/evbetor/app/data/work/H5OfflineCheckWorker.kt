/*
 * Worker that runs the offline H5 resource update check and asks WorkManager to retry whenever the
 * check returns false or throws.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import offline.cache.UpdateManager

class H5OfflineCheckWorker(
    context: Context,
    workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        // runAttemptCount starts at 0, so the check runs on attempts 0 to 3, and a fifth run, with
        // a count of 4, fails without checking.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        return try {
            if (UpdateManager().checkUpdate()) {
                Result.success()
            } else {
                val message = "H5资源文件更新第" + runAttemptCount + " 次失败，重试"
                Result.retry()
            }
        } catch (e: Throwable) {
            Result.retry()
        }
    }
}
