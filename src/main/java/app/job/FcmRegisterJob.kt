package app.job

import app.prefs.AppPrefs
import app.service.ServiceLocator
import com.evernote.android.job.Job

class FcmRegisterJob : Job() {
    override fun onRunJob(params: Params): Result {
        val id = ServiceLocator.getUserId()
        if (id > 0) {
            // Uploads an empty string if no fcm_token is stored, and reschedules while params.failureCount
            // is below 6.
            val response = ServiceLocator.getUserRepository()
                .pauseDownload(AppPrefs.getString("fcm_token", ""))
            if (response.blockingGet() != null) return if (params.failureCount < 6) Result.RESCHEDULE else Result.FAILURE
        }
        return Result.SUCCESS
    }
}
