/*
 * Wraps a Kotlin lambda as an RxJava Consumer so it can be passed where a Consumer is expected.
 */
package app.base2

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
