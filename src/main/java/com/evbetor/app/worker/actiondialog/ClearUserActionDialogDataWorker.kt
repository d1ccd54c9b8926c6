/*
 * Background WorkManager task that passes its clear_all input flag to the repository's
 * setPopupEnabled.
 */
package com.evbetor.app.worker.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.service.ServiceLocator

class ClearUserActionDialogDataWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork() = try {
        // A missing clear_all key reads as false, and any thrown error makes the work fail.
        val clearAll: Boolean = inputData.getBoolean("clear_all", false)
        ServiceLocator.userActionRepository.setPopupEnabled(clearAll)
        Result.success()
    } catch (e: Throwable) {
        Result.failure()
    }
}
