/*
 * Runs book-text lookups from a subject of string pairs and posts each result into LiveData; the
 * subscription lives from init until onCleared.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.BookTextService
import app.service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SearchViewModel : ViewModel() {
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val searchSubject = PublishSubject.create<Pair<String, String>>()

    private val repository: BookTextService = ServiceLocator.getHomeRepository()
    val resultLiveData = MutableLiveData<String>()

    init {
        subscribeSearch()
    }

    private fun subscribeSearch() {
        val disposable = searchSubject
                .concatMapCompletable {
                    // The retry below resubscribes on any error without limit, so a failing lookup
                    // never ends the stream.
                    repository.getBookText(it.first, it.second)
                            .doOnSuccess {
                                resultLiveData.value = it
                            }
                            .ignoreElement()
                            .retry()
                }
                .subscribe()

        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
