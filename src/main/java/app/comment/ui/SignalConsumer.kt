/*
 * Bridges RxJava emissions to a lambda, handing each value over as-is.
 */
package app.comment.ui

import io.reactivex.functions.Consumer

class SignalConsumer(private val listener: (Any) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        listener(t)
    }

}
