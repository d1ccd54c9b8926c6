/*
 * Builds new balance-refreshing transformers for Flowable or Single streams, each bound to the
 * given store, for use with compose.
 */
package app.balance

import com.elritix.data.CoreStore
import io.reactivex.FlowableTransformer
import io.reactivex.SingleTransformer

object BalanceTransforms {
    fun <T> flowableTransformer(coreStore: CoreStore): FlowableTransformer<T, T> =
        BalanceFlowableTransformer(coreStore)

    fun <T> singleTransformer(coreStore: CoreStore): SingleTransformer<T, T> =
        BalanceSingleTransformer(coreStore)
}
