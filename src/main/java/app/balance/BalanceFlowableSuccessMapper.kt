/*
 * Ignores the received balance model and returns the value fixed at construction.
 */
package app.balance

import com.elritix.data.network.model.BalanceModel
import io.reactivex.functions.Function

class BalanceFlowableSuccessMapper<T>(private val value: T) : Function<BalanceModel, T> {

    override fun apply(t: BalanceModel): T = value
}
