/*
 * Ignores the error and returns the value set at construction.
 */
package app.balance

import io.reactivex.functions.Function

class BalanceSingleErrorMapper<T>(private val value: T) : Function<Throwable, T> {

    override fun apply(t: Throwable): T = value
}
