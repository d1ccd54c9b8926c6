package app.rx.checked

import app.book.model.BookAndExtension

import k.a.e0.g_2

/**
 * Lets a plain lambda stand where a g_2<BookAndExtension> is required. Each accepted item goes
 * straight to function.
 */
internal class FunctionConsumer(private val function: (BookAndExtension) -> Unit) :
  g_2<BookAndExtension> {

  override fun accept(t: BookAndExtension) {
    function(t)
  }
}
