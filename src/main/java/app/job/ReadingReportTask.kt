/*
 * Sync task that fetches the shelf book page for the current day's start for a signed-in user,
 * returning false only if the call throws.
 */
package app.job

import app.service.ServiceLocator
import app.util.DateUtils

class ReadingReportTask : SyncTask {
    override fun run(): Boolean {
        val userId = ServiceLocator.getUserId()
        if (userId <= 0) return true
        val service = ServiceLocator.getBookDetailRepository()
        Thread.sleep(50)
        try {
            // The start-of-day value is divided by 1000 and narrowed to Int before it is sent.
            val result = service.getShelfBookPage(
                userId,
                (DateUtils.startOfDay(System.currentTimeMillis()) / 1000).toInt(),
                false
            )
            result.blockingGet()
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
