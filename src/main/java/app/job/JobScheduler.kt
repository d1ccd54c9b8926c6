/*
 * Central entry point for background work, routed three ways: android-job requests for push
 * registration, benefits and act fetching; a WorkManager request for history posting; and an
 * in-process cached thread pool for SyncTask tags. The executor path keeps a set of active tags
 * and a map of futures, so a tag is queued at most once at a time and pending work can be
 * cancelled. A reader-active flag is also held here for other code to read.
 */
package app.job

import android.content.Context
import com.evernote.android.job.JobRequest
import com.evbetor.app.worker.PostHistoryWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.Executors

object JobScheduler {

    private val executor = Executors.newCachedThreadPool()

    private val scheduledTags = mutableSetOf<String>()

    @JvmStatic
    fun scheduleActFetcher() {
        // startNow with setUpdateCurrent(true) runs the job at once and replaces any pending
        // request with the same tag, so repeated calls do not stack.
        JobRequest.Builder("ActFetcherJob")
            .startNow()
            .setUpdateCurrent(true)
            .build()
            .schedule()
    }

    @JvmStatic
    fun scheduleUserInfoSync() {
        enqueue("user_info_sync")
    }

    @JvmStatic
    fun scheduleFinishBenefits() {
        JobRequest.Builder("FinishBenefitsJob")
            .startNow()
            .setUpdateCurrent(true)
            .build()
            .schedule()
    }

    @JvmStatic
    fun schedulePostHistory(id: Int, context: Context) {
        // The history id reaches PostHistoryWorker as input data under the key id.
        val data = Data.Builder().putInt("id", id).build()
        val work = OneTimeWorkRequest.Builder(PostHistoryWorker::class.java)
            .setInputData(data)
            .build()
        WorkManager.getInstance(context).enqueue(work)
    }

    @JvmStatic
    fun scheduleBookHistoryPull() {
        enqueue("book_history_pull_job")
    }

    @JvmStatic
    fun scheduleBookshelfPull() {
        enqueue("bookshelf_pull_job")
    }

    @JvmStatic
    fun scheduleBookHistoryPush() {
        enqueue("book_history_push_job")
    }

    @JvmStatic
    fun scheduleBookshelfPush() {
        enqueue("bookshelf_push_job")
    }

    @JvmStatic
    fun scheduleHuaWeiPush() {
        JobRequest.Builder("HuaWeiPushRegisterJob")
            .startNow()
            .setUpdateCurrent(true)
            .build()
            .schedule()
    }

    @JvmStatic
    fun schedulePushRegister() {
        JobRequest.Builder("PushRegisterJob")
            .startNow()
            .setUpdateCurrent(true)
            .build()
            .schedule()
    }

    @JvmStatic
    fun scheduleReadingReport(books: Boolean = true) {
        enqueue("ReadingReportJob")
    }

    fun enqueue(jobTag: String) {
        // Throws NoSuchElementException for a tag that createTask() does not know, before anything
        // is submitted.
        val task = JobCreator.createTask(jobTag)
        submitTask(jobTag, task)
    }

    fun submitTask(jobTag: String, task: SyncTask) {
        // Skips the task while one with the same tag is still pending or running.
        if (!scheduledTags.add(jobTag)) return
        // The future is stored so cancelPending() can reach it; the finally block clears both tag
        // and future so the same tag can be queued again.
        pendingTasks[jobTag] = executor.submit(Runnable {
            try {
                // The task's boolean result is ignored, and exceptions are only printed.
                task.run()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                scheduledTags.remove(jobTag)
                pendingTasks.remove(jobTag)
            }
        })
    }

    private val pendingTasks = java.util.concurrent.ConcurrentHashMap<String, java.util.concurrent.Future<*>>()

    @Volatile
    private var readerActive = false

    /** Records whether a reader screen is open. */
    @JvmStatic
    fun setReaderActive(active: Boolean) {
        readerActive = active
    }

    @JvmStatic
    fun isReaderActive(): Boolean = readerActive

    /** Cancels submitted tasks that have not started yet; running ones finish. */
    @JvmStatic
    fun cancelPending() {
        for ((tag, future) in pendingTasks) {
            // A task cancelled before it ran never reaches its finally block, so its tag is freed here.
            if (future.cancel(false)) {
                pendingTasks.remove(tag)
                scheduledTags.remove(tag)
            }
        }
    }
}
