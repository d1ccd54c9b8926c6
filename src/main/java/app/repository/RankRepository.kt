/*
 * Serves ranking data. Book lists and rank categories come straight from the remote store, and a
 * null section falls back to the cached section. getRankRecommend is cache first: it emits any
 * non-empty cached list at once and calls the server only when that cache is stale or empty. A
 * fresh reply is saved under the same section and emitted as another item.
 */
package app.repository

import app.api.RankService
import app.book.model.RankBook
import app.book.model.RankName
import app.util.DateUtils
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.CoreStore
import com.elritix.data.network.model.RankNameModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RankRepository(private val store: CoreStore) : RankService {
    /**
     * Six hours is 21,600,000 ms; cached rank names count as fresh only within this window and
     * while DateUtils.isSameDay accepts their timestamp.
     */
    private val cacheDurationMillis = TimeUnit.HOURS.toMillis(6L)

    override fun getRankList(type: String, section: Int?): Single<List<RankBook>> {
        return store.remote.getRankBooks(type, section ?: store.cache.section)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(RankBookListMapper)
    }

    override fun getRankRecommend(section: Int?): Flowable<List<RankName>> {
        return Flowable.create<List<RankNameModel>>(
            { emitter ->
                val type = section ?: store.cache.section
                val cache = store.cache.loadRankNames(type)
                val timestamp = cache.first
                val list = cache.second
                // A non-empty cached list is emitted even when stale, so a subscriber may get two
                // lists: the cached one, then the fresh one.
                if (!list.isNullOrEmpty()) {
                    emitter.onNext(list)
                }
                // Example: with isSameDay true and a list saved at 1,000,000 ms, the cache is
                // fresh until 22,600,000 ms and the stream completes with only that item; an empty
                // or null list always triggers a fetch.
                if (DateUtils.isSameDay(timestamp) && timestamp + cacheDurationMillis >= System.currentTimeMillis() && !list.isNullOrEmpty()) {
                    emitter.onComplete()
                } else {
                    store.remote.getRankNames(type)
                        .compose(ExceptionTransform.observableErrorTransformer())
                        .doOnSuccess {
                            // The reply is saved before it is emitted and the stream completed; on
                            // failure RankErrorHandler chooses between an error and a quiet
                            // completion.
                            store.cache.saveRankNames(type, it)
                            emitter.onNext(it)
                            emitter.onComplete()
                        }.doOnError(RankErrorHandler(list, emitter))
                        .ignoreElement()
                        .cache()
                        .subscribe()
                }
            },
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .map(RankNameFlowMapper)
    }

    override fun getRankCategory(type: Int?): Single<List<RankName>> {
        return store.remote.getRankNames(type ?: store.cache.section)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(RankNameListMapper)
    }

}
