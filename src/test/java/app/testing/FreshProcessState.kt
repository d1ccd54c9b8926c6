/*
 * Robolectric calls onSetupApplicationState before each test's Application is made. The plugin
 * first disposes the last test's main-thread Rx subscriptions and re-installs the subscribe hooks
 * that collect the next ones. It then stops the previous WorkManager's workers and resets the
 * statics of WorkManager, LocalBroadcastManager and ServiceLocator. The only state kept from one
 * test to the next is the CompositeDisposable of tracked subscriptions.
 */
package app.testing

import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.impl.WorkManagerImpl
import app.service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new Application for every test in one JVM, but WorkManager and
 * LocalBroadcastManager keep their instances in statics, as for one process. EvbetorApp.onCreate's
 * WorkManager.initialize would then throw "already initialized" and skip the rest of onCreate,
 * and every earlier Application's LoginReceiver would still be registered; ServiceLocator would keep
 * the first test's stores and database. Before each Application is made, those statics are cleared,
 * as in a fresh process. Android also creates the app's own service from the manifest when the app
 * binds it and hands over its onBind; Robolectric does that with robolectric.bindRealServices, set
 * here so the start, the tests and every run on this class path get it. Robolectric also never closes
 * a test's screens, and its main looper serves every test: an Rx answer that reaches a screen of the
 * last test late would post to it, and in the setup's first idle (before the new ActivityThread) lay
 * out that old screen. So the Rx subscriptions the last test made on the main thread, as its screens
 * make them, are disposed, as its process would end them (those of background jobs, which may block on
 * theirs, are left to finish). The last test's WorkManager keeps its workers' executor too: a worker
 * still running (ActionDialogWorker fetching the popup data) would finish into this test, after the
 * test cleared what it writes. Those workers are interrupted and awaited, as the process's end would
 * stop them. (Registered in META-INF/services.)
 */
class FreshProcessState : TestEnvironmentLifecyclePlugin {
    /**
     * Main-thread subscriptions made since the last setup; the next setup disposes them.
     */
    private val subscriptions = CompositeDisposable()

    override fun onSetupApplicationState() {
        // clear() disposes every tracked subscription and empties the set, but keeps it usable for
        // new ones, unlike dispose().
        subscriptions.clear()
        // Each hook sees every subscribe of its Rx type and returns the observer unchanged, so
        // streams behave as before. Setting a hook replaces any hook set earlier.
        RxJavaPlugins.setOnObservableSubscribe { _, observer -> track(observer) }
        RxJavaPlugins.setOnFlowableSubscribe { _, subscriber -> track(subscriber) }
        RxJavaPlugins.setOnSingleSubscribe { _, observer -> track(observer) }
        RxJavaPlugins.setOnMaybeSubscribe { _, observer -> track(observer) }
        RxJavaPlugins.setOnCompletableSubscribe { _, observer -> track(observer) }
        System.setProperty("robolectric.bindRealServices", "true")
        (WorkManagerImpl.getInstance()?.configuration?.executor as? ExecutorService)?.run { shutdownNow(); awaitTermination(5, TimeUnit.SECONDS) }
        WorkManagerImpl.setDelegate(null)
        // With the delegate and the default instance both null, WorkManager holds no instance when
        // the next Application initializes it.
        clear(WorkManagerImpl::class.java, "sDefaultInstance")
        // The next getInstance builds a new manager with no receivers from earlier Applications.
        clear(LocalBroadcastManager::class.java, "mInstance")
        // The flag is static, so it is set with a null receiver.
        ServiceLocator::class.java.getDeclaredField("initialized").apply { isAccessible = true }.set(null, false)
    }

    private fun <T : Any> track(subscriber: T): T = subscriber.also {
        // Only Disposable observers subscribed on the main thread are kept; background
        // subscriptions stay untracked and run on.
        if (it is Disposable && Looper.myLooper() == Looper.getMainLooper()) subscriptions.add(it)
    }

    private fun clear(type: Class<*>, field: String) {
        // Static field, so both the receiver and the new value are null.
        type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }
}
