/*
 * Loads one ranking list from the service and publishes the result as a Resource on a
 * BehaviorSubject, which replays the latest value to each new subscriber. Failures become error
 * resources rather than stream errors. The subject therefore stays open, and each later refresh
 * can publish again.
 */
package com.lanmevia.i18n.app.ui.discover.ranking

import app.book.model.RankBook
import app.api.RankService
import app.base.DisposableHost
import app.resource.Resource as ComponentResource
import app.error.resolveError
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class RankingListViewModel(
    private val repository: RankService,
    private val type: String,
    private val section: Int
) : DisposableHost() {
    private val subject = BehaviorSubject.create<ComponentResource<List<RankBook>>>()

    /**
     * hide() lets callers observe the subject without being able to push values into it.
     */
    fun observeRankingList() = subject.hide()

    fun refresh() {
        loadRankingList()
    }

    fun loadRankingList() {
        // Each call starts a new request and registers its subscription through addDisposable.
        repository.getRankList(type, section)
            .map(SuccessMapper)
            .onErrorReturn(ErrorMapper)
            .subscribe({ subject.onNext(it) }, { it.printStackTrace() })
            .let { addDisposable(it) }
    }

    private object SuccessMapper : Function<List<RankBook>, ComponentResource<List<RankBook>>> {
        override fun apply(list: List<RankBook>): ComponentResource<List<RankBook>> {
            return ComponentResource.success(list)
        }
    }

    private object ErrorMapper : Function<Throwable, ComponentResource<List<RankBook>>> {
        override fun apply(throwable: Throwable): ComponentResource<List<RankBook>> {
            return ComponentResource.error(throwable.resolveError().code, throwable.resolveError().desc)
        }
    }
}
