package app.balance

import com.elritix.data.CoreStore
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

class BalanceFlowableTransformer<T>(private val coreStore: CoreStore) :
    FlowableTransformer<T, T> {

    // Refreshes the stored balance for every item and passes the item on, even if the refresh fails.
    override fun apply(upstream: Flowable<T>): Publisher<T> {
        // flatMapSingle starts one fetch per item without waiting, so items can come out in a
        // different order than they went in.
        return upstream.flatMapSingle { value ->
            coreStore.remote.getBalance()
                .doOnSuccess { model ->
                    coreStore.local.saveBalance(model.coin, model.premium, model.dedicatedPremium)
                }
                .map(BalanceFlowableSuccessMapper(value))
                .onErrorReturn(BalanceFlowableErrorMapper(value))
        }
    }
}
