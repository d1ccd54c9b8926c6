/*
 * Adapts a Kotlin lambda to RxJava's Consumer, invoking it with each value.
 */
package app.rx.action

import io.reactivex.functions.Consumer

class ActionConsumer(private val action: (value: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        action.invoke(value)
    }

}
