/*
 * Holds the account screen's user profile, avatar upload, logout and version-review state. Each
 * result is pushed into a subject and exposed as a hidden observable. initialize() must be called
 * to load the profile and start the avatar upload pipeline. The BehaviorSubjects replay their
 * latest profile or file to new subscribers, while the PublishSubjects deliver only to current
 * ones. All subscriptions are registered through addDisposable.
 */
package app.ui.accountcenter.user

import app.api.DownloadService
import app.book.model.BooleanModel
import app.book.model.Message2
import app.book.model.UserProfile
import app.error.resolveError
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File

class UserViewModel(private val repository: DownloadService) : BaseViewModel() {

    private var userLoaded: Boolean = false
    private val userSubject = BehaviorSubject.create<UserProfile>()
    private val messageSubject = PublishSubject.create<String>()
    private val avatarSubject = PublishSubject.create<Any>()
    private val avatarFileSubject = BehaviorSubject.create<File>()
    private val appRepository = ServiceLocator.getBookRepository()
    private val logOutSubject = PublishSubject.create<Message2>()
    private val versionReviewSubject = PublishSubject.create<BooleanModel>()

    fun initialize() {
        loadUser()
        uploadAvatar()
    }

    // Uploads each avatar file pushed through saveAvatarFile
    private fun uploadAvatar() {
        // Each file uploads in turn; a failure posts its description and is turned into
        // completion, so the outer stream stays alive for the next file. Since the source is a
        // BehaviorSubject, a file saved before initialize() is still uploaded once this
        // subscribes.
        addDisposable(avatarFileSubject.flatMapCompletable { file ->
            repository.saveDownloadFile(file)
                    .doOnComplete {
                        avatarSubject.onNext(Any())
                    }
                    .doOnError {
                        messageSubject.onNext(resolveError(it).desc)
                    }
                    .onErrorComplete()
        }.doOnError { error -> error.message?.let { messageSubject.onNext(it) } }.subscribe())

    }

    /**
     * Returns the last file pushed, even if its upload failed.
     */
    fun getAvatarFile(): File? = avatarFileSubject.value

    fun avatarObservable(): Observable<Any> = avatarSubject.hide()

    fun logout() {
        addDisposable(appRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Fires only when logout succeeds, with code 200 and a fixed message text.
                    logOutSubject.onNext(Message2(200, "退出登录"))
                })
    }

    fun messageObservable(): Observable<String> = messageSubject.hide()

    fun checkVersionReview() {
        // A failure emits BooleanModel(false), so observers always receive a value.
        addDisposable(appRepository.getUserAccount().doOnSuccess {
            versionReviewSubject.onNext(it)
        }.doOnError {
            versionReviewSubject.onNext(BooleanModel(false))
        }.subscribe())
    }

    fun isUserLoaded(): Boolean {
        return userLoaded
    }

    fun logOutObservable(): Observable<Message2> = logOutSubject.hide()

    fun loadUser() {
        addDisposable(
                repository.getDownloadPending().doOnNext {
                    // Set on the first profile emission and never reset back to false.
                    userLoaded = true
                    userSubject.onNext(it)
                }.subscribe())
    }

    fun saveAvatarFile(file: File) {
        avatarFileSubject.onNext(file)
    }

    fun userObservable() = userSubject.hide()

    fun versionReviewObservable() = versionReviewSubject.hide()

}
