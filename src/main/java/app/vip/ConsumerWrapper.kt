package app.vip

import io.reactivex.functions.Consumer

/**
 * ConsumerWrapper - 适配层，将 Kotlin lambda 转换为 RxJava Consumer。
 */
internal class ConsumerWrapper(private val callback: (Any) -> Unit) : Consumer<Any> {
    
    /**
     * Passes each item unchanged to the callback. Exceptions from the callback propagate to the
     * caller.
     */
    override fun accept(t: Any) {
        callback(t)
    }
}
