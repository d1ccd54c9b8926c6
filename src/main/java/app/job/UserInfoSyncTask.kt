/*
 * Sync task that, for a signed-in user, records the user time locally before fetching the download
 * status, and returns false only if that fetch errors.
 */
package app.job

import app.prefs.AppPrefs
import app.service.ServiceLocator

class UserInfoSyncTask : SyncTask {
    override fun run(): Boolean {
        val repository = ServiceLocator.getUserRepository()
        if (ServiceLocator.getUserId() > 0) {
            AppPrefs.updateUserTime(ServiceLocator.getUserId())
            val response = repository.getDownloadStatus()
                .ignoreElement()
            if (response.blockingGet() != null) return false
        }
        return true
    }
}
