package app.vip

import io.reactivex.functions.Consumer

/**
 * ConsumerAdapter - 适配层，将 Kotlin lambda 转换为 RxJava Consumer。
 */
internal class ConsumerAdapter(private val callback: (Any) -> Unit) : Consumer<Any> {
    
    /**
     * Passes each item unchanged to the callback. Anything the callback throws propagates out of
     * accept.
     */
    override fun accept(t: Any) {
        callback(t)
    }
}
