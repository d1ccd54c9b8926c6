/*
 * Loads the profile and sends nickname updates: attach starts loadUser and subscribes
 * bindNickUpdates, and after that submitNick pushes each nick through repository.cancelDownload.
 * Each update's result becomes an Outcome on a PublishSubject, so only observers subscribed to
 * observeMessage at that moment see it.
 */
package app.message2

import app.api.DownloadService
import app.book.model.UserProfile
import app.error.resolveError
import app.resource.Outcome
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MessageViewModel(private val repository: DownloadService) : BaseViewModel() {

    private val userSubject = BehaviorSubject.create<UserProfile>()

    // subject
    private val nickSubject: PublishSubject<String> = PublishSubject.create()
    private var messageSubject: PublishSubject<Outcome> = PublishSubject.create()

    fun observeMessage(): Observable<Outcome> = messageSubject.hide()

    override fun attach() {
        loadUser()
        bindNickUpdates()
    }

    fun bindNickUpdates() {
        // Errors are reported as Outcome.Failure and then turned into completion inside
        // flatMapCompletable, so one failed update does not end the chain and later nicks are
        // still sent.
        val disposable = nickSubject
            .flatMapCompletable { nick ->
                repository.cancelDownload(nick)
                    .doOnComplete {
                        messageSubject.onNext(Outcome.Pending)
                    }
                    .doOnError {
                        resolveError(it).let { error ->
                            messageSubject.onNext(Outcome.Failure(error.code, error.desc))
                        }
                    }
                    .onErrorComplete()
            }
            .subscribe()
        addDisposable(disposable)
    }

    fun loadUser() {
        val disposable = repository.getDownloadPending()
            .doOnNext { userSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

    fun submitNick(nick: String) {
        // A PublishSubject keeps nothing, so a nick submitted before attach is lost.
        nickSubject.onNext(nick)
    }

    fun observeUser(): Observable<UserProfile> = userSubject.hide()
}
