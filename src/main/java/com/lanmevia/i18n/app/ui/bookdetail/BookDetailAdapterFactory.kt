/*
 * Function object that builds a new BookDetailAdapter on every call, so it can be passed where a
 * () -> BookDetailAdapter is expected, such as lazy.
 */
package com.lanmevia.i18n.app.ui.bookdetail

object BookDetailAdapterFactory : () -> BookDetailAdapter {
    override fun invoke(): BookDetailAdapter = BookDetailAdapter()
}
