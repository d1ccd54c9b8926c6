/*
 * Wraps a lambda as an RxJava Consumer, passing each item straight through.
 */
package app.comment.ui

import io.reactivex.functions.Consumer

class EventConsumer(private val listener: (Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        listener(t)
    }
}
