/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each item on unchanged.
 */
package app.bind

import io.reactivex.functions.Consumer

class ResourceConsumer<T>(val function: (T) -> Unit) : Consumer<T> {
  override fun accept(output: T) {
    function.invoke(output)
  }
}
