/*
 * Background job that reports an init_bookshelf event through the recommend repository and blocks
 * until the call ends; unlike the benefits job it runs whether or not a user is signed in.
 */
package app.job

import app.service.ServiceLocator
import com.evernote.android.job.Job

class InitBookshelfJob : Job() {

    override fun onRunJob(params: Params): Result {

        val response = ServiceLocator.getRecommendRepository().reportRecommend("init_bookshelf")
        // Reschedules while params.failureCount is below 3, then reports FAILURE.
        if (response.blockingGet() != null) return if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE

        return Result.SUCCESS
    }
}
