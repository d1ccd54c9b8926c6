/*
 * Loads the ad config list from the repository as soon as it is created, splits each list into
 * single configs, keeps only those whose page is in positions, and republishes them through a
 * BehaviorSubject. Observers get read-only streams through hide(), and a late observer still
 * receives the most recent config. The Factory supplies the repository from ServiceLocator, and
 * onCleared disposes the upstream subscription.
 */
package com.lanmevia.i18n.app.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.ReaderConfigService
import app.book.model.AdConfig
import app.book.model.AdReward
import app.service.ServiceLocator
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher

class AdsDelegateViewModel(
    val positions: List<String>,
    private val adRepository: ReaderConfigService
) : ViewModel() {

    private val configSubject: BehaviorSubject<AdConfig> = BehaviorSubject.create()
    /**
     * Exposed through rewardStream and, like configSubject, replays its last value to new
     * observers.
     */
    private val rewardSubject: BehaviorSubject<AdReward> = BehaviorSubject.create()

    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * The init block comes after the subject and disposable declarations, so those already exist
     * when subscribeAdConfigs pushes into them.
     */
    init {
        subscribeAdConfigs()
    }

    val configStream: Observable<AdConfig>
        get() = configSubject.hide()

    val rewardStream: Observable<AdReward>
        get() = rewardSubject.hide()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Runs setConfig on the IO dispatcher inside viewModelScope, so the call is cancelled if the
     * view model is cleared first.
     */
    fun decrementAdConfigShowNum(page: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                adRepository.setConfig(page)
            }
        }
    }

    /**
     * Each emitted list is expanded item by item, so one list of five configs with two matching
     * positions pushes two values into configSubject.
     */
    private fun subscribeAdConfigs() {
        disposables.add(
            adRepository
                .getConfigList()
                .flatMap(ListFlattener)
                .filter {
                    positions.contains(it.page)
                }
                .doOnNext {
                    configSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /**
     * Flowable.fromIterable emits each element in order, and an empty list emits nothing.
     */
    private object ListFlattener : Function<List<AdConfig>, Publisher<out AdConfig>> {

        override fun apply(t: List<AdConfig>): Publisher<out AdConfig> {
            return Flowable.fromIterable(t)
        }
    }

    class Factory(private val positions: List<String>) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only AdsDelegateViewModel or its supertypes pass this check, and the cast to T is
            // unchecked.
            if (modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                return AdsDelegateViewModel(
                    positions,
                    ServiceLocator.getChapterRepository()
                ) as T
            }
            // Any other requested class fails here instead of returning a wrong type.
            throw ClassCastException("not BaseFragmentViewModel class")
        }
    }
}
