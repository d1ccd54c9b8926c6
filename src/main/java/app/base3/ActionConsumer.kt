/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding each value.
 */
package app.base3

import io.reactivex.functions.Consumer

class ActionConsumer(val action: (value: Any?) -> Unit) : Consumer<Any?>{
    override fun accept(value: Any?) = action(value)
}
