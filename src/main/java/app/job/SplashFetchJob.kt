/*
 * Job that clears the recommend cache once; unlike the other jobs it never reschedules and fails
 * on the first error.
 */
package app.job

import app.service.ServiceLocator
import com.evernote.android.job.Job

class SplashFetchJob : Job() {

    override fun onRunJob(params: Params): Result {

        val response = ServiceLocator.getRecommendRepository().clearRecommendCache()
        if (response.blockingGet() != null) return Result.FAILURE

        return Result.SUCCESS
    }

}
