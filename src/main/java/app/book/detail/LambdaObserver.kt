/*
 * Wraps a Kotlin function as an RxJava Consumer; accept calls it and discards its result.
 */
package app.book.detail

import io.reactivex.functions.Consumer

/**
 * 把 Kotlin 函数包装成 [Consumer]
 */
class LambdaObserver(private val function: (Any?) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
