/*
 * Fetches a ranking list from RankService for a fixed type and an optional key, and publishes the
 * outcome as a Resource. Each request maps a returned list to a success Resource and any failure
 * to an error Resource holding the resolved code and description. Because of that, failures arrive
 * as values and never end the subject. Each subscription is handed to addDisposable.
 */
package com.lanmevia.i18n.app.ui.ranking

import app.api.RankService
import app.book.model.RankBook
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class RankingListViewModel(
    private val repository: RankService,
    private val mType: String,
    private val rankingKey: Int?
) :
    BaseViewModel() {
    /**
     * A BehaviorSubject keeps the latest Resource, so a view that subscribes after the response
     * still gets it.
     */
    private val rankingList: BehaviorSubject<Resource<List<RankBook>>> = BehaviorSubject.create()

    fun refresh() {
        requestRankingList()
    }

    fun getRankingList(): Observable<Resource<List<RankBook>>> = rankingList.hide()

    private object ListToResource : Function<List<RankBook>, Resource<List<RankBook>>> {
        override fun apply(it: List<RankBook>): Resource<List<RankBook>> =
            Resource.ResourceCreator.success(it)
    }

    private object ErrorToResource : Function<Throwable, Resource<List<RankBook>>> {
        override fun apply(it: Throwable): Resource<List<RankBook>> =
            Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc)
    }

    /**
     * Each call starts an independent request; if two overlap, the subject ends up holding
     * whichever result arrives last.
     */
    fun requestRankingList() {
        repository.getRankList(mType, rankingKey)
            .map(ListToResource)
            .onErrorReturn(ErrorToResource)
            .subscribe(rankingList::onNext, Throwable::printStackTrace)
            .apply(::addDisposable)
    }
}
