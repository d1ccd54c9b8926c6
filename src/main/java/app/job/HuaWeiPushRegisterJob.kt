package app.job

import app.prefs.AppPrefs
import app.service.ServiceLocator
import com.evernote.android.job.Job

class HuaWeiPushRegisterJob : Job() {
    override fun onRunJob(params: Params): Result {
        val id = ServiceLocator.getUserId()
        if (id > 0) {
            val response = ServiceLocator.getUserRepository()
                .deleteDownload(AppPrefs.getString("hw_push_token", ""))
            // Reschedules while params.failureCount is below 6, twice the limit used by the benefits and
            // bookshelf jobs.
            if (response.blockingGet() != null) return if (params.failureCount < 6) Result.RESCHEDULE else Result.FAILURE
        }
        return Result.SUCCESS
    }
}
