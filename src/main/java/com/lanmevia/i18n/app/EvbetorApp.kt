/*
 * Sets up the whole app process at start. Logging, preferences and the analytics SDK are set up in
 * every process. The rest of onCreate runs only in the main process, in a fixed order:
 * WorkManager, environment, service locator, jobs, global exception and RxJava hooks, activity
 * callbacks, the login receiver, a one-off cleanup work request, tracking and push. Any exception
 * in that part is printed, and the steps after it are skipped. markActive and shouldRefresh share
 * launchCount and lastActiveTime.
 */
package com.lanmevia.i18n.app

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cn.jpush.android.api.JPushInterface
import com.evernote.android.job.JobManager
import com.evbetor.app.worker.actiondialog.ClearUserActionDialogDataWorker
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import analytics.Analytics
import app.config.AppEnvironment
import app.config.ServerHosts
import app.prefs.AppPrefs
import app.job.JobCreator
import app.service.ServiceLocator
import app.login.LoginReceiver
import app.base2.ActivityThemeCallbacks
import app.base.state.AppInitializer
import app.config2.StoreConfig
import app.analytics.AnalyticsHelper as AnalyticsSdk
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginExpiredAlertActivity
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class EvbetorApp : MultiDexApplication() {

    /**
     * Raised by markActive; shouldRefresh returns true only while this is below 10.
     */
    private var launchCount = 0

    /**
     * Epoch milliseconds of the last markActive call. It stays 0 until the first call, so the time
     * test in shouldRefresh passes before any call.
     */
    private var lastActiveTime = 0L

    private val userAgent: String
        get() {
            // URL-encodes the device model so it fits in a header value; for example "Pixel 7"
            // becomes "Pixel+7".
            val encode = URLEncoder.encode(Build.MODEL, "utf-8")
            return "MjxsApp/Android $encode"
        }

    /**
     * 标记激活
     */
    fun markActive() {
        ++launchCount
        lastActiveTime = System.currentTimeMillis()
    }

    private fun initAnalytics() {
        val appName = getString(R.string.analysis_name)
        val channel = AppEnvironment.channel
        AnalyticsSdk.init(this, appName, channel, "", "MjxsApp/Android")
    }

    private fun initUmeng() {
        UMConfigure.setLogEnabled(true)

        // preInit runs every time, but the full main-process or sub-process init below runs only
        // while AppPrefs.isPrivacyHintShown is false.
        Analytics.preInit(this)

        if (AppPrefs.isPrivacyHintShown) {
            return
        }

        val isMainProcess = UMUtils.isMainProgress(this)
        if (isMainProcess) {
            Analytics.initMainProcess(applicationContext)
        } else {
            Analytics.initSubProcess(applicationContext)
        }
    }

    /**
     * 刷新判定标准
     */
    fun shouldRefresh(): Boolean {
        // Both conditions must hold. Last active 40 s ago with launchCount 3 gives true, 20 s ago
        // gives false, and launchCount 10 gives false whatever the time.
        return System.currentTimeMillis() - lastActiveTime > TimeUnit.SECONDS.toMillis(30) && launchCount < 10
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .tag("MY_TAG_APP")
            .showThreadInfo(true)
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // Returns false for every priority and tag, so nothing logged through Logger
                // reaches logcat via this adapter.
                return false
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        // These three calls run in every process, because they come before the process check.
        initLogger()
        AppPrefs.init(this)
        initUmeng()
        try {
            val processName = this.getCurrentProcessName(this)
            // A null process name never equals packageName, so a process whose name can't be found
            // also returns here. Both the name test and the pid scan in isMainProcess must pass.
            if (this.packageName != processName || !this.isMainProcess()) {
                return
            }

            // Must come before WorkManager.getInstance further down, because without the startup
            // provider no instance exists until this call.
            initStartup()

            // AppEnvironment is set up before ServiceLocator.init, whose StoreConfig reads
            // AppEnvironment.getDeviceId.
            AppEnvironment.init(this)
            AppEnvironment.setChannel(this,"1")

            ServiceLocator.init(
                this,
                StoreConfig(
                    apiUrl = ServerHosts.BASE_URL,
                    ua = userAgent,
                    deviceId = AppEnvironment.getDeviceId(this),
                    lang = ServiceLocator.getLanguageCode(),
                    timezone = ServiceLocator.getTimeZoneId(),
                    operatorInfo = ServiceLocator.getSimOperatorInfo(this),
                ),
            )
            ServiceLocator.setChannel("1")
            ServiceLocator.runOnCoreStore {
                val intent = Intent(this, LoginExpiredAlertActivity::class.java)
                // The activity is started from the Application context, not from an activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }


            // create must run before JobManager.instance() is used on the next line.
            JobManager.create(this)
            JobManager.instance().addJobCreator(JobCreator())


            initAnalytics()


            // Replaces the default handler, so uncaught exceptions are printed and then passed on
            // to the previous default handler.
            Thread.setDefaultUncaughtExceptionHandler(PrintingExceptionHandler)

            // Both hooks ignore the scheduler they are given and return an async scheduler on the
            // main looper, so main-thread work is posted as asynchronous messages.
            RxAndroidPlugins.setInitMainThreadSchedulerHandler(MainSchedulerMapper)
            RxAndroidPlugins.setMainThreadSchedulerHandler(MainThreadMapper)
            // Errors that RxJava cannot deliver go to IgnoreErrorConsumer and are dropped, instead
            // of reaching the thread's uncaught-exception handler.
            RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer)

            initDeferred()

            registerActivityLifecycleCallbacks(ActivityThemeCallbacks())

            val lbm = LocalBroadcastManager.getInstance(this)
            lbm.registerReceiver(LoginReceiver(), IntentFilter("elritix.intent.action.USER_LOGIN"))

            // 清除用户操作弹窗数据
            WorkManager.getInstance(this)
                .enqueue(
                    OneTimeWorkRequest.Builder(ClearUserActionDialogDataWorker::class.java)
                        .setInputData(
                            Data.Builder().putBoolean("clear_all", false).build()
                        )
                        .build()
                )


            initTracking()

            initPush()

        } catch (e: Exception) {
            // Only Exception is caught; an Error thrown during setup still propagates.
            e.printStackTrace()
        }
    }

    private fun initStartup() {
        // androidx.startup's InitializationProvider is not in the manifest, so WorkManager is
        // initialised here, once, before anything asks for its instance.
        WorkManager.initialize(this, Configuration.Builder().build())
    }

    private fun initDeferred() {
    }

    /**
     * True only when one running-process entry has both this pid and the package name as its
     * process name. A null process list gives false.
     */
    private fun isMainProcess(): Boolean {
        val manager = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val apps = manager.runningAppProcesses ?: listOf()

        val mainProcess = this.packageName
        val myPid = android.os.Process.myPid()
        for (app in apps) {
            if (app.pid == myPid && mainProcess == app.processName) {
                return true
            }
        }
        return false
    }


    /**
     * Returns the name of the first running-process entry with this pid, or null if there is none.
     */
    private fun getCurrentProcessName(context: Context): String? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in activityManager.runningAppProcesses ?: listOf()) {
            if (appProcess.pid == android.os.Process.myPid() && appProcess.processName != null) {
                return appProcess.processName
            }
        }
        return null
    }

    private fun initPush() {
        // 调试模式需要在init之前调用
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
    }

    private fun initTracking() {
        AppInitializer.init(this)
    }

    private object PrintingExceptionHandler : Thread.UncaughtExceptionHandler {
        /**
         * The object is first initialised by the setDefaultUncaughtExceptionHandler call in
         * onCreate. Its argument is evaluated before the handler is swapped, so this holds the
         * handler that was in place before.
         */
        private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

        override fun uncaughtException(thread: Thread?, ex: Throwable?) {
            ex?.printStackTrace()
            previous?.uncaughtException(thread, ex)
        }
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
        }
    }

    private object MainSchedulerMapper : Function<Callable<Scheduler>, Scheduler> {
        override fun apply(it: Callable<Scheduler>): Scheduler {
            // Async true means these main-thread messages are not held back by synchronisation
            // barriers.
            return AndroidSchedulers.from(Looper.getMainLooper(), true)
        }
    }

    private object MainThreadMapper : Function<Scheduler, Scheduler> {
        override fun apply(it: Scheduler): Scheduler {
            return AndroidSchedulers.from(Looper.getMainLooper(), true)
        }
    }
}
