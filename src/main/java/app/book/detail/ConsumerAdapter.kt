/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each value straight through.
 */
package app.book.detail

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (Any?)->Unit ): Consumer<Any> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
