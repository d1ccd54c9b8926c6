package app.job

import app.book.model.FinishResult
import app.service.ServiceLocator
import app.util.DateUtils

class ReadingReportTask : SyncTask {
    override fun run(): Boolean {
        val userId = ServiceLocator.getUserId()
        if (userId <= 0) return true
        val service = ServiceLocator.getBookDetailRepository()
        Thread.sleep(50)
        try {
            val result = service.getShelfBookPage(
                userId,
                (DateUtils.startOfDay(System.currentTimeMillis()) / 1000).toInt(),
                false
            )
            val data = result.blockingGet() as FinishResult
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
