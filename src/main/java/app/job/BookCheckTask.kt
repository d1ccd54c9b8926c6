/*
 * Counts as done without a user (userId 0 or below); otherwise succeeds only if the blocking
 * book-summary call yields null.
 */
package app.job

import app.service.ServiceLocator

class BookCheckTask : SyncTask {

    override fun run(): Boolean {
        if (ServiceLocator.userId <= 0) {
            return true
        }

        val result = ServiceLocator.categoryRepository.getBookSummary()
                .blockingGet()

        return result == null
    }
}
