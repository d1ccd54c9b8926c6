/*
 * Turns a lambda into an untyped RxJava Consumer that forwards each value.
 */
package app.result

import io.reactivex.functions.Consumer

class ResultConsumer(private val listener: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        listener(t)
    }
}
