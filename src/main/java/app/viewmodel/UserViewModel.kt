/*
 * Exposes a theme config and a user badge as streams backed by BehaviorSubjects, which replay the
 * latest value to new observers. refresh starts three independent subscriptions: clearing notices,
 * picking the active theme and loading the badge, while reload only refetches the badge. Every
 * subscription goes into the base class's composite, so clear disposes them.
 */
package app.viewmodel

import app.api.DownloadService
import app.api.NoticeService
import app.book.model.ThemeConfig
import app.book.model.UserBadge
import app.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserViewModel(private val userRepo: DownloadService) : BaseViewModel() {
    private val configRepo: NoticeService = ServiceLocator.getThemeRepository()
    private val themeConfigSubject = BehaviorSubject.create<ThemeConfig>()
    private var userBadgeSubject: BehaviorSubject<UserBadge> = BehaviorSubject.create()

    /**
     * Counts as logged in only when the download service reports true and the stored user id is
     * zero or higher.
     */
    fun isUserLoggedIn(): Boolean = userRepo.isDownloading() && ServiceLocator.getUserId() >= 0

    fun reload() {
        loadUserNotification()
    }

    private fun emitActiveTheme() {
        configRepo.getNoticeList()
                .doOnNext {
                    // Only the first notice with type 1 is checked, and any later ones of that
                    // type are ignored.
                    val notice = it.find {
                        it.type == 1
                    }
                    if (notice != null) {
                        // Times are in seconds; only a theme whose window contains now is emitted
                        val now = System.currentTimeMillis() / 1000
                        if (notice.startTime < now && notice.endTime > now) {
                            themeConfigSubject.onNext(notice)
                        }
                    }
                }
                .subscribe()
                .let {
                    addDisposable(it)
                }
    }

    private fun loadUserNotification() {
        // Each badge the download config yields is pushed straight into the subject.
        userRepo.getDownloadConfig()
                .doOnSuccess(userBadgeSubject::onNext)
                .subscribe()
                .let(this::addDisposable)
    }

    fun loadConfig() {
        configRepo.clearNotice()
            .subscribe()
            .let(this::addDisposable)
    }

    fun refresh() {
        loadConfig()
        emitActiveTheme()
        loadUserNotification()
    }

    fun observableThemeConfig(): Observable<ThemeConfig> = themeConfigSubject.hide()

    fun observableUserBadge(): Observable<UserBadge> = userBadgeSubject.hide()
}
