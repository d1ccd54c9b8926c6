package com.lanmevia.i18n.app.ui.bookdetail

/**
 * Every call returns a new instance, never a shared one.
 */
object BookDetailDisposableFactory : () -> k.a.b0.a {
    override fun invoke(): k.a.b0.a = k.a.b0.a()
}
