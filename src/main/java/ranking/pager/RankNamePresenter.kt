/*
 * Fetches rank categories for the given typeId, which may be null and is passed through unchanged.
 * The outcome goes to a BehaviorSubject that replays the latest Resource to each new observer.
 * start and fetchRankNames do the same work, and calling either again pushes a fresh result.
 */
package ranking.pager

import app.api.RankService
import app.book.model.RankName
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class RankNamePresenter(private val repository: RankService, private val typeId: Int?) : BaseViewModel() {
    private val rankNamesSubject = BehaviorSubject.create<Resource<List<RankName>>>()

    fun start() {
        fetchRankNames()
    }

    fun observeRankNames(): Observable<Resource<List<RankName>>> {
        return rankNamesSubject.hide()
    }

    fun fetchRankNames() {
        addDisposable(
            repository.getRankCategory(typeId)
                .map(RankNamesMapper)
                .onErrorReturn(RankNamesErrorMapper)
                .doOnSuccess {
                    rankNamesSubject.onNext(it)
                }
                .subscribe()
        )
    }

    private object RankNamesMapper : Function<List<RankName>, Resource<List<RankName>>> {
        override fun apply(t: List<RankName>): Resource<List<RankName>> {
            // Every list becomes a success, even an empty one; this mapper has no empty state.
            return Resource.ResourceCreator.success(t)
        }

    }

    private object RankNamesErrorMapper : Function<Throwable, Resource<List<RankName>>> {
        override fun apply(t: Throwable): Resource<List<RankName>> {
            // Failures become an error Resource, so the subject receives a value instead of an
            // error.
            return Resource.ResourceCreator.error(resolveError(t).code, resolveError(t).desc)
        }
    }
}
