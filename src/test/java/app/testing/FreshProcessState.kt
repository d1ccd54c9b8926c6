package app.testing

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import app.service.ServiceLocator
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for every test in one JVM, but WorkManager and
 * LocalBroadcastManager keep their instances in statics, as for one process. EvbetorApp.onCreate's
 * WorkManager.initialize would then throw "already initialized" and skip the rest of onCreate,
 * and every earlier Application's LoginReceiver would still be registered; ServiceLocator would keep
 * the first test's stores and database. Before each Application is made, those statics are cleared,
 * as in a fresh process. Android also creates the app's own service from the manifest when the app
 * binds it and hands over its onBind; Robolectric does that with robolectric.bindRealServices, set
 * here so the start, the tests and every run on this class path get it. (Registered in
 * META-INF/services.)
 */
class FreshProcessState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("robolectric.bindRealServices", "true")
        WorkManagerImpl.setDelegate(null)
        clear(WorkManagerImpl::class.java, "sDefaultInstance")
        clear(LocalBroadcastManager::class.java, "mInstance")
        ServiceLocator::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
    }

    private fun clear(type: Class<*>, field: String) {
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
