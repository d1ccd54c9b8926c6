/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each item on unchanged.
 */
package app.search.consumer

import io.reactivex.functions.Consumer

class SearchConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(output: T) = function.invoke(output)
}
