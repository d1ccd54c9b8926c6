package app.job

import app.ui.image.ImageLoader
import app.prefs.AppPrefs
import app.service.ServiceLocator
import com.evernote.android.job.Job

class UploadJob : Job() {

    override fun onRunJob(params: Params): Result {
        // Preloads the images of all fetched acts
        val error = ServiceLocator.appRepository.getAllChapters()
                .doOnSuccess {
                    for (act in it) {
                        ImageLoader.with(context.applicationContext).load(act.image).preload()
                    }
                }
                .ignoreElement().blockingGet()
        val result: Result
        if (error != null) {
            // RESCHEDULE while params.failureCount is 0, 1 or 2; from 3 on the job ends with FAILURE.
            result = if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE
        } else {
            // The fetch time moves forward only after a run without error.
            AppPrefs.updateLastFetchActsTime()
            result = Result.SUCCESS
        }
        return result
    }
}
