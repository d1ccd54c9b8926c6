/*
 * Holds the account-center user and act-operation state in Rx subjects and forwards refresh
 * requests to the injected services. Construction subscribes the download service's pending stream
 * into a BehaviorSubject, so getCurrentUser and getUserObservable both read the latest emitted
 * user. refresh pushes an event that calls clearDownloads only while logged in, then fetches
 * benefit rules into a second subject. Every subscription is handed to the base view model through
 * addDisposable.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import app.job.JobScheduler
import app.service.ServiceLocator
import app.book.model.UserProfile as User
import app.api.BenefitService
import app.api.DownloadService
import app.viewmodel.BaseViewModel
import app.vip.item.TypeActOperationList
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class AccountCenterViewModel(
    private val repository: DownloadService,
    private val benefitsRepository: BenefitService
) : BaseViewModel() {

    /**
     * A BehaviorSubject keeps the last user, so getCurrentUser returns null until the first
     * emission.
     */
    private val userSubject = BehaviorSubject.create<User>()
    private val refreshSubject = PublishSubject.create<Int>()
    private val actOperationSubject = BehaviorSubject.create<TypeActOperationList>()

    init {
        subscribeUser()
        subscribeRefreshTrigger()
    }

    fun load() {
        JobScheduler.scheduleUserInfoSync()
    }

    fun getCurrentUser(): User? = userSubject.value

    fun isLoggedIn(): Boolean = ServiceLocator.getUserId() > 0

    // Refresh requests only reach the repository while a user is logged in
    fun subscribeRefreshTrigger() {
        val disposable = refreshSubject
            .filter { isLoggedIn() }
            .flatMapCompletable {
                // onErrorComplete turns a failure into completion, so one failed clear does not
                // end the refresh stream for later triggers.
                repository.clearDownloads().onErrorComplete()
            }.subscribe()
        addDisposable(disposable)
    }

    fun refresh() {
        // Only the event counts; the value 1 is never read.
        refreshSubject.onNext(1)
        requestActOperation()
    }

    fun requestActOperation() {
        val act = benefitsRepository.getBenefitRules(19)
            .subscribe({
                // The same 19 sent to getBenefitRules is stored with the result.
                actOperationSubject.onNext(TypeActOperationList(it, 19))
            }, Throwable::printStackTrace)
        addDisposable(act)
    }

    fun subscribeUser() {
        val disposable = repository.getDownloadPending()
            .doOnNext { outcome ->
                userSubject.onNext(outcome)
            }.subscribe()
        addDisposable(disposable)
    }

    fun getUserObservable(): Observable<User> = userSubject.hide()
}
