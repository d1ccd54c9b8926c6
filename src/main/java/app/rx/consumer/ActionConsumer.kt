package app.rx.consumer

import k.a.e0.g_2

/**
 * Forwards every accepted value to action unchanged. The value itself is always Unit.
 */
internal class ActionConsumer(val action: (t: Unit) -> Unit) : g_2<Unit> {
    override fun accept(t: Unit) {
        action(t)
    }
}
