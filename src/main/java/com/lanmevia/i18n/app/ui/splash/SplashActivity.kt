/*
 * Shows a splash screen that waits 1.5 seconds before the privacy step, unless a popup act arrives
 * first and shows an ad with a 3-second skip countdown. All exits to MainActivity go through
 * navigateToMain, reached from the timer's end, the skip label, privacy consent or a dialog-free
 * start; an ad click instead opens MainActivity and then the ad URL. The handler, timer and
 * disposables are shared, and showAd clears the pending privacy post. onDestroy cancels the timer,
 * handler callbacks and subscriptions, and a one-time ads sync worker is enqueued on each full
 * start.
 */
package com.lanmevia.i18n.app.ui.splash

import app.config.ServerHosts
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import butterknife.ButterKnife
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evbetor.app.worker.AdsConfigSyncWorker
import com.umeng.commonsdk.utils.UMUtils
import com.sellano.maojiu.app.R
import com.sellano.maojiu.app.R.id
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.common.WebActivity
import analytics.Analytics
import app.book.model.PopupAct
import app.config.AppEnvironment
import app.base.navigation.NavigationRouter
import app.prefs.AppPrefs
import app.service.ServiceLocator
import app.ui.dimen.StatusBarUtils
import app.ui.image.ImageLoader
import app.popup.viewmodel.PopupActViewModel
import app.widget.PrivacyDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SplashActivity : AppCompatActivity() {
  private val handler = Handler(Looper.getMainLooper())
  private lateinit var mViewModel: PopupActViewModel
  private val disposables = CompositeDisposable()
  /**
   * The label shows seconds left rounded up: with 2,400 ms left, 2400/1000+1 gives 3.
   */
  private val countDownTimer: CountDownTimer = object : CountDownTimer(3_000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
      val text = findViewById<TextView>(id.splash_chronometer)
      text.text = getString(R.string.splash_skip, millisUntilFinished / 1000 + 1)
    }

    override fun onFinish() {
      navigateToMain()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Assigned before the task-root check because onDestroy calls mViewModel.clear(), and an unset
    // lateinit there would throw after the early finish().
    mViewModel = PopupActViewModel(ServiceLocator.appRepository, ServiceLocator.userRepository)
    if (!isTaskRoot) {
      finish()
      return
    }

    setContentView(R.layout.splash_act)
    ButterKnife.bind(this)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      StatusBarUtils.setTranslucent(window)
    }

    mViewModel.start()
    // closeSplash is called only when at least 300,000 ms (5 minutes) have passed since
    // AppPrefs.lastFetchActsTime.
    if (System.currentTimeMillis() - AppPrefs.lastFetchActsTime >= 5 * 60 * 1000) {
      mViewModel.closeSplash()
    }
    // The privacy post is queued before the ad subscription, so a later showAd can remove it.
    startDelayedMain()

    // The result is unused; the ad config is subscribed on every channel.
    "google" == "google"
    subscribeAdConfig()

    findViewById<TextView>(id.splash_chronometer).setOnClickListener {
      // Skipping cancels the timer and calls onFinish directly, so navigation happens at once.
      countDownTimer.cancel()
      countDownTimer.onFinish()
    }
    scheduleAdsSync()
  }

  /**
   * The empty body makes Back do nothing here.
   */
  override fun onBackPressed() {
  }

  override fun onDestroy() {
    super.onDestroy()
    countDownTimer.cancel()
    // Drops the pending privacy-dialog post so it cannot run after destroy.
    handler.removeCallbacksAndMessages(null)
    disposables.clear()
    mViewModel.clear()
  }

  private fun subscribeAdConfig() {
    val disposable = mViewModel.getPopupActResult()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { showAd(it) }
      .subscribe()
    disposables.add(disposable)
  }

  private fun startDelayedMain() {
    AppEnvironment.loadDeviceId(this)
    handler.postDelayed({ showPrivacyDialog() }, 1_500L)
  }

  private fun showPrivacyDialog() {
    // The dialog appears only while isPrivacyHintShown is true. Button 1 starts analytics for the
    // main or sub process, navigates and clears the flag; buttons 2 and 3 open web pages with the
    // dialog still active; any other value finishes the activity.
    if (AppPrefs.isPrivacyHintShown) {
      val dialog = PrivacyDialog(this)
      dialog.setOnButtonClickListener { _, which ->
        when (which) {
          1 -> {
            val mainProgress = UMUtils.isMainProgress(this)
            val progressInfo = mainProgress.toString() + "||||"
            if (mainProgress) {
              Analytics.initInMainProcess(applicationContext)
            } else {
              Analytics.initInSubProcess(applicationContext)
            }
            navigateToMain()
            AppPrefs.dismissPrivacyHint()
          }
          3 -> {
            WebActivity.start(this, ServerHosts.H5_BASE_URL + "v1/main/privacy")
          }

          2 -> {
            WebActivity.start(this, ServerHosts.H5_BASE_URL + "v1/main/userservices")
          }

          else -> finish()
        }
      }
      // Cancelling the dialog finishes the splash without opening MainActivity.
      dialog.setOnCancelListener { dialog ->
        dialog.dismiss()
        finish()
      }
      dialog.show()
    } else {
      navigateToMain()
    }
  }

  private fun showAd(act: PopupAct) {
    // The times are compared with epoch seconds, so the ad shows only when start ≤ now ≤ end: with
    // start 100, end 200 and now 150 it is shown.
    if (act.startTime > System.currentTimeMillis() / 1000 || act.endTime < System.currentTimeMillis() / 1000) {
      return
    }

    // This also clears the privacy post, so while an ad shows, the countdown leads straight to
    // main without the dialog.
    handler.removeCallbacksAndMessages(null)

    val viewport = findViewById<ConstraintLayout>(id.splash_ad_viewport)
    viewport.visibility = View.VISIBLE
    countDownTimer.start()
    ImageLoader.with(this).load(act.image).transition(DrawableTransitionOptions.withCrossFade())
      .into(findViewById<ImageView>(id.splash_subject_image))

    findViewById<ImageView>(id.splash_subject_image).setOnClickListener {
      // With a blank URL the tap is ignored and the countdown continues.
      if (act.url.isBlank()) {
        return@setOnClickListener
      }

      countDownTimer.cancel()
      MainActivity.start(this)
      NavigationRouter().openUrl(this, act.url)
      finish()
    }
  }

  @Synchronized
  private fun navigateToMain() {
    // Clearing first stops any later popup act from calling showAd during the exit.
    disposables.clear()
    MainActivity.start(this)
    finish()
  }

  private fun scheduleAdsSync() {
    val workManager = WorkManager.getInstance(applicationContext)
    // Enqueued without uniqueness, so each full onCreate adds another request, with
    // EXTRA_IGNORE_CACHE set to false.
    val syncRequest = OneTimeWorkRequestBuilder<AdsConfigSyncWorker>()
      .setInputData(Data.Builder().putBoolean("EXTRA_IGNORE_CACHE", false).build())
      .build()
    workManager.enqueue(syncRequest)
  }
}
