/*
 * Adapts a Kotlin function to RxJava's Consumer, so each accepted BookAndExtension is passed
 * straight to that function.
 */
package app.rx.checked

import app.book.model.BookAndExtension

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (BookAndExtension) -> Unit) :
  Consumer<BookAndExtension> {

  override fun accept(t: BookAndExtension) {
    function(t)
  }
}
