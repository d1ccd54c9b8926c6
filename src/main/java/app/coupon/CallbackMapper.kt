/*
 * Adapts a Kotlin lambda to an RxJava Function and returns its result.
 */
package app.coupon

import io.reactivex.functions.Function

class CallbackMapper<T, R>(private val transform: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return transform.invoke(t)
    }

}
