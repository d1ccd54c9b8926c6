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

@RunWith(RobolectricTestRunner::class)
class EvbetorAppTest {

    @Test
    fun applicationFromManifestInitialisesServiceLocator() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is EvbetorApp)
        // lateinit: reading it throws unless ServiceLocator.init ran in onCreate.
        assertNotNull(ServiceLocator.coreStore)
        // Steps after ServiceLocator.init ran too: the job manager and WorkManager exist.
        assertNotNull(JobManager.instance())
        assertNotNull(WorkManager.getInstance(app))
    }
}
