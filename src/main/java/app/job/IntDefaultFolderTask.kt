package app.job

import app.service.ServiceLocator

class IntDefaultFolderTask : SyncTask {
    override fun run(): Boolean {
        val repository = ServiceLocator.getCategoryRepository()
        // Errors are printed and turned into false instead of being thrown.
        val error = k.a.a.l { repository.refreshBook() }.d()
        if (error != null) {
            error.printStackTrace()
            return false
        }
        return true
    }
}
