/*
 * Wraps a Single so that, after it succeeds, the remote balance is fetched and saved locally
 * before the original value is emitted.
 */
package app.balance

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class BalanceSingleTransformer<T>(private val coreStore: CoreStore) :
    SingleTransformer<T, T> {

    // Refreshes the stored balance and passes the value on, even if the refresh fails.
    override fun apply(upstream: Single<T>): SingleSource<T> {
        // An upstream error skips the balance request and reaches the subscriber unchanged.
        return upstream.flatMap { value ->
            coreStore.remote.getBalance()
                .doOnSuccess { model ->
                    coreStore.local.saveBalance(model.coin, model.premium, model.dedicatedPremium)
                }
                .map(BalanceSingleSuccessMapper(value))
                .onErrorReturn(BalanceSingleErrorMapper(value))
        }
    }
}
