/*
 * Function object that returns a new, empty CompositeDisposable on every call, so each caller gets
 * its own container.
 */
package com.lanmevia.i18n.app.ui.bookdetail

object BookDetailDisposableFactory : () -> io.reactivex.disposables.CompositeDisposable {
    override fun invoke(): io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
}
