/*
 * Starts the app under Robolectric and checks that the application object is an EvbetorApp and
 * that its startup left the service locator's core store and store repository, the job manager and
 * the work manager all available.
 */
package com.lanmevia.i18n.app

import androidx.work.WorkManager
import app.service.ServiceLocator
import com.evernote.android.job.JobManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The manifest's application runs its whole onCreate; a throw there is swallowed and skips the
 * steps after it, so each step's result is checked.
 */
@RunWith(RobolectricTestRunner::class)
class EvbetorAppTest {

    @Test
    fun onCreateStartsStoresJobsAndWork() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is EvbetorApp)
        assertNotNull(ServiceLocator.coreStore)
        assertNotNull(ServiceLocator.getStoreRepository())
        assertNotNull(JobManager.instance())
        assertNotNull(WorkManager.getInstance(app))
    }
}
