/*
 * Background job that, for a signed-in user, makes a fixed benefits status request and turns a
 * failed call into a bounded retry.
 */
package app.job

import app.service.ServiceLocator
import com.evernote.android.job.Job

class FinishBenefitsJob : Job() {

    override fun onRunJob(params: Params): Result {

        // User id 0 means no user, so the job succeeds without making a request.
        if (ServiceLocator.getUserId() == 0) return Result.SUCCESS

        val response = ServiceLocator.getBenefitsRepository().getBenefitStatus(17)
            .ignoreElement()
        // Reschedules while params.failureCount is below 3, then gives up with FAILURE.
        if (response.blockingGet() != null) return if (params.failureCount < 3) Result.RESCHEDULE else Result.FAILURE

        return Result.SUCCESS
    }

}
