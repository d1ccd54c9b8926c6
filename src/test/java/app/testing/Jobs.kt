/*
 * Helpers for android-job under Robolectric. waitForScheduledJob polls until the app has queued a
 * request with a tag. runScheduledJob then runs that single request through JobProxy.Common and
 * returns its result.
 */
package app.testing

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.util.JobCat
import org.robolectric.RuntimeEnvironment

/**
 * Runs the android-job request pending under [tag] as android-job's PlatformJobService does when
 * the platform JobScheduler starts it (Robolectric never starts it): take the pending request,
 * mark it started, execute it through the app's JobCreator. Returns the job's result.
 */
fun runScheduledJob(tag: String): Job.Result {
    // Fails when there are no requests or several, since singleOrNull gives null for both.
    val request = JobManager.instance().getAllJobRequestsForTag(tag).singleOrNull()
        ?: throw AssertionError("no pending android-job request with tag $tag")
    // A Common bound to the request's job id is what looks the request up and runs it.
    val common = JobProxy.Common(RuntimeEnvironment.getApplication(), JobCat("TestJobs"), request.jobId)
    val pending = common.getPendingRequest(true, false) ?: throw AssertionError("request $tag is not pending")
    common.markStarting(pending)
    return common.executeJobRequest(pending, null)
}

/** Waits until the app has handed an android-job request with [tag] to the scheduler. */
fun waitForScheduledJob(tag: String) {
    waitUntil("the $tag request") { JobManager.instance().getAllJobRequestsForTag(tag).isNotEmpty() }
}
