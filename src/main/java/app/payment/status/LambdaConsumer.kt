/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each value.
 */
package app.payment.status

import io.reactivex.functions.Consumer

class LambdaConsumer(val callback: (Any) -> Unit) : Consumer<Any> {

  override fun accept(t: Any) {
    callback(t)
  }

}
