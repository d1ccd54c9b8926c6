package app.payment

import io.reactivex.functions.Consumer

/**
 * [Consumer] that forwards each value to [callback].
 */
class ConsumerAdapter(
        private val callback: (Any?) -> Unit
) : Consumer<Any> {
    /**
     * Null values reach callback unchanged; callback exceptions propagate.
     */
    override fun accept(t: Any?) {
        callback(t)
    }
}
