/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each item on unchanged.
 */
package app.result.consumer

import io.reactivex.functions.Consumer

class ResultConsumer<T>(private val function: (T) -> Unit): Consumer<T> {
    override fun accept(output: T) = function.invoke(output)
}
