/*
 * Loads ranking names and genre tags for an optional category and keeps the latest result of each
 * in a BehaviorSubject, so late subscribers still get the last value. Both loads map a successful
 * list to a success Resource and any error to an error Resource built by resolveError, so the
 * streams end normally instead of failing. Subscriptions are registered with DisposableHost for
 * disposal, and refresh reissues both requests.
 */
package app.discover

import app.api.RankService
import app.api.RecommendService
import app.base.DisposableHost
import app.book.model.Genre
import app.book.model.RankName
import app.error.resolveError
import app.resource.Resource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class DiscoverViewModel(
    private val rankRepository: RankService,
    private val recommendRepository: RecommendService,
    private val categoryId: Int?
) : DisposableHost() {

    /**
     * Replays the most recent rank Resource to each new subscriber of getRankingType.
     */
    private val mRankingType = BehaviorSubject.create<Resource<List<RankName>>>()
    private val genreSubject = BehaviorSubject.create<Resource<List<Genre>>>()

    fun refresh() {
        loadRanks()
        loadGenres()
    }

    fun getRankingType(): Observable<Resource<List<RankName>>> {
        // hide() exposes the subject as read-only, so callers cannot push values.
        return mRankingType.hide()
    }

    fun loadGenres() {
        recommendRepository.getRecommendTags(categoryId)
            .map(GenreListMapper)
            .onErrorReturn(GenreErrorMapper)
            .subscribe { genreSubject.onNext(it) }
            .also { addDisposable(it) }
    }

    private object GenreListMapper : Function<List<Genre>, Resource<List<Genre>>> {
        override fun apply(t: List<Genre>): Resource<List<Genre>> {
            return Resource.ResourceCreator.success(t)
        }
    }

    private object GenreErrorMapper : Function<Throwable, Resource<List<Genre>>> {
        override fun apply(throwable: Throwable): Resource<List<Genre>> {
            // The error code and the description both come from resolveError on the same
            // throwable.
            return Resource.ResourceCreator.error(resolveError(throwable).code, resolveError(throwable).desc)
        }
    }

    fun loadRanks() {
        rankRepository.getRankRecommend(categoryId)
            .map(RankListMapper)
            .onErrorReturn(RankErrorMapper)
            .doOnNext { mRankingType.onNext(it) }
            .subscribe().also { addDisposable(it) }
    }

    private object RankListMapper : Function<List<RankName>, Resource<List<RankName>>> {
        override fun apply(t: List<RankName>): Resource<List<RankName>> {
            return Resource.ResourceCreator.success(t)
        }
    }

    private object RankErrorMapper : Function<Throwable, Resource<List<RankName>>> {
        override fun apply(throwable: Throwable): Resource<List<RankName>> {
            return Resource.ResourceCreator.error(resolveError(throwable).code, resolveError(throwable).desc)
        }
    }


}
