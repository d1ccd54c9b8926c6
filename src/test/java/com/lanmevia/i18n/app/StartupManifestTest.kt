package com.lanmevia.i18n.app

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.evernote.android.job.JobManager
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The job and work libraries EvbetorApp starts find their services in the app manifest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartupManifestTest {

    @Test
    fun jobManagerAndWorkManagerStart() {
        val app = RuntimeEnvironment.getApplication()
        WorkManager.initialize(app, Configuration.Builder().build())
        assertNotNull(WorkManager.getInstance(app))
        // Throws "All APIs are disabled" when the android-job services are not declared.
        assertNotNull(JobManager.create(app))
    }
}
