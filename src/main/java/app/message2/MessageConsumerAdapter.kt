/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each item.
 */
package app.message2

import io.reactivex.functions.Consumer

internal class MessageConsumerAdapter(private val callback: (Any) -> Unit) : Consumer<Any> {
    
    override fun accept(t: Any) {
        callback(t)
    }
}
