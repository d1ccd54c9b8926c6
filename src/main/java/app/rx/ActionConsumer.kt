/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package app.rx

import io.reactivex.functions.Consumer

class ActionConsumer(val action: (Any) -> Unit) : Consumer<Any> {
  override fun accept(t: Any) {
    action(t)
  }
}
