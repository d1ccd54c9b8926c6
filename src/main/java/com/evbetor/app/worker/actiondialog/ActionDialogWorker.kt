/*
 * Background WorkManager task that blocks until the repository's dialog data loads, then stores it
 * in SharedHolder.store.
 */
package com.evbetor.app.worker.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.holder.SharedHolder
import app.popup.model.UserActionDialogData
import app.service.ServiceLocator

class ActionDialogWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * Any throwable, including a failed cast to UserActionDialogData, yields failure.
     */
    override fun doWork() = try {
        SharedHolder.store = ServiceLocator.userActionRepository.loadDialogData().blockingGet() as UserActionDialogData
        Result.success()
    } catch (e: Throwable) {
        Result.failure()
    }
}
