/*
 * Wraps a Kotlin lambda as an RxJava Consumer, discarding whatever the lambda returns.
 */
package ranking.pager

import io.reactivex.functions.Consumer

class ActionConsumer(private val function: (Any?) -> Any) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
