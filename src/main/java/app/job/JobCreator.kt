/*
 * Maps string tags to work objects in two parallel registries: create() serves the android-job
 * library with Job subclasses, and createTask() serves JobScheduler's in-process executor with
 * SyncTask instances. Each call builds a new instance, so runs share no state through this class.
 * Tags must match the strings JobScheduler passes exactly, character for character.
 */
package app.job

import com.evernote.android.job.Job
import java.util.NoSuchElementException

class JobCreator : com.evernote.android.job.JobCreator {

    /**
     * Returning null for an unknown tag tells the android-job library that this creator does not
     * handle that tag.
     */
    override fun create(tag: String): Job? {
        return when (tag) {
            "PushRegisterJob" -> {
                FcmRegisterJob()
            }
            "HuaWeiPushRegisterJob" -> {
                HuaWeiPushRegisterJob()
            }
            "SplashFetchJob" -> {
                SplashFetchJob()
            }
            "ActFetcherJob" -> {
                // The ActFetcherJob tag is served by UploadJob, so the tag and class names differ
                // here.
                UploadJob()
            }
            "FinishBenefitsJob" -> {
                FinishBenefitsJob()
            }
            "InitBookshelfJob" -> {
                InitBookshelfJob()
            }
            else -> null
        }
    }

    companion object {

        /**
         * Unlike create(), an unknown tag here throws NoSuchElementException instead of returning null.
         */
        fun createTask(jobTag: String): SyncTask {
            return when (jobTag) {
                "bookshelf_pull_job" -> {
                    ChapterSyncTask()
                }
                "bookshelf_push_job" -> {
                    ReadProgressTask()
                }
                "bookshelf_folder_pull_job" -> {
                    BookCheckTask()
                }
                "bookshelf_folder_push_job" -> {
                    ChapterCheckTask()
                }
                "book_history_pull_job" -> {
                    MessageSyncTask()
                }
                "book_history_push_job" -> {
                    SimpleDeleteTask()
                }
                "user_info_sync" -> {
                    UserInfoSyncTask()
                }
                "ReadingReportJob" -> {
                    ReadingReportTask()
                }
                "IntDefaultFolderJob" -> {
                    IntDefaultFolderTask()
                }
                else -> throw NoSuchElementException()
            }
        }
    }
}
