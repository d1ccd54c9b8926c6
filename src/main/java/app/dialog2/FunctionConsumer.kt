/*
 * Wraps a lambda as an RxJava Consumer that passes each item through.
 */
package app.dialog2

import io.reactivex.functions.Consumer

class FunctionConsumer(private val block: (t: Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {

        block.invoke(t)
    }

}
