/*
 * Wraps a Kotlin lambda as an RxJava Consumer; accept forwards each value.
 */
package app.rx.actionfn

import io.reactivex.functions.Consumer

class ActionConsumer(val action: (value: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        action.invoke(value)
    }
}
