/*
 * Reacts to a login broadcast by starting the follow-up work for the signed-in user. JobScheduler
 * is asked for the user info, activity, bookshelf and reading history syncs and for push
 * registration, then three one-time WorkManager requests are enqueued, and the user profile is
 * read through ServiceLocator last. The intent's content is never read, so any broadcast that
 * reaches this receiver triggers the full set.
 */
package app.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.job.JobScheduler
import app.service.ServiceLocator
import com.evbetor.app.worker.AdsConfigSyncWorker
import com.evbetor.app.worker.actiondialog.ActionDialogWorker
import com.evbetor.app.worker.actiondialog.ClearUserActionDialogDataWorker

class LoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        println("-------------------------- user login ----------------------------")
        JobScheduler.scheduleUserInfoSync()
        JobScheduler.scheduleActFetcher()
        JobScheduler.scheduleBookshelfPull()
        JobScheduler.scheduleBookHistoryPull()

        // the store channel is fixed at build time
        if ("google" == "google") {
            JobScheduler.schedulePushRegister()
        } else {
            JobScheduler.scheduleHuaWeiPush()
        }

        run {
            // The application context is passed so the WorkManager lookup is not tied to the
            // short-lived context that onReceive is given.
            val workManager = WorkManager.getInstance(context.applicationContext)
            val builder = OneTimeWorkRequest.Builder(AdsConfigSyncWorker::class.java)
            val data = Data.Builder()
            data.putBoolean("EXTRA_IGNORE_CACHE", true)
            val work = builder
                    .setInputData(data.build())
                    .build()
            workManager.enqueue(work)
        }

        // Each request is enqueued on its own, with no chaining, so WorkManager gives no ordering
        // between the ads sync, the dialog-data clearing and the action dialog work.
        run {
            val workManager = WorkManager.getInstance(context.applicationContext)
            val builder = OneTimeWorkRequest.Builder(ClearUserActionDialogDataWorker::class.java)
            val data = Data.Builder()
            data.putBoolean("clear_all", true)
            val work = builder
                    .setInputData(data.build())
                    .build()
            workManager.enqueue(work)
        }

        run {
            val workManager = WorkManager.getInstance(context.applicationContext)
            val builder = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java)
            val work = builder.build()
            workManager.enqueue(work)
        }

        ServiceLocator.userInfo
    }
}
