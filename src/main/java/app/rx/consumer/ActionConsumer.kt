/*
 * Wraps a Unit-taking lambda as an RxJava Consumer, forwarding each emitted Unit to it.
 */
package app.rx.consumer

import io.reactivex.functions.Consumer

internal class ActionConsumer(val action: (t: Unit) -> Unit) : Consumer<Unit> {
    override fun accept(t: Unit) {
        action(t)
    }
}
