/*
 * Ignores the error and returns the value given at construction.
 */
package app.balance

import io.reactivex.functions.Function

class BalanceFlowableErrorMapper<T>(private val value: T) : Function<Throwable, T> {

    override fun apply(t: Throwable): T = value
}
