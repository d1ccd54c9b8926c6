/*
 * Error callback for the rank-name fetch in RankRepository. If the cached list was null or empty,
 * nothing had been emitted, so the failure goes to the emitter as an error. Otherwise the stream
 * completes quietly, and subscribers keep the stale list they already received.
 */
package app.repository

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class RankErrorHandler(
    private val list: List<RankNameModel>?,
    private val it: FlowableEmitter<List<RankNameModel>>
) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (list.isNullOrEmpty()) {
            it.onError(t)
        } else {
            it.onComplete()
        }
    }

}
