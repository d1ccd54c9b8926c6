/*
 * Discards the balance model it receives and returns the constructor's value.
 */
package app.balance

import com.elritix.data.network.model.BalanceModel
import io.reactivex.functions.Function

class BalanceSingleSuccessMapper<T>(private val value: T) : Function<BalanceModel, T> {

    override fun apply(t: BalanceModel): T = value
}
