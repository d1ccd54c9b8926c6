/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package app.rx

import io.reactivex.functions.Consumer

class CallbackConsumer(val callback: (Any) -> Unit) : Consumer<Any> {
  override fun accept(t: Any) {
    callback(t)
  }
}
