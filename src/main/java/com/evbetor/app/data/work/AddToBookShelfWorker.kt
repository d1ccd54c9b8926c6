/*
 * WorkManager job that files the book named by the "book_id" input into a shelf folder through the
 * category repository, and reports success or failure from the result of that update.
 */
package com.evbetor.app.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.service.ServiceLocator
import kotlinx.coroutines.coroutineScope

class AddToBookShelfWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val service = ServiceLocator.getCategoryRepository()
        val id = inputData.getInt("book_id", 0)
        // With no "folder_name" input, the worker blocks until the book-history stream emits, then
        // uses the folder name of that first item.
        val folderName = inputData.getString("folder_name") ?: service.getBookHistory().blockingFirst().folderName
        val result = service.updateBookNote(id, folderName)
        // A non-null blockingGet() ends the work as failure, never as retry.
        if (result.blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
