/*
 * Gives view models one shared CompositeDisposable: subclasses register subscriptions through
 * addDisposable, and clear disposes them all while leaving the container usable for later
 * additions.
 */
package app.viewmodel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel {
    private val disposables = CompositeDisposable()

    open fun clear() {
        disposables.clear()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun removeDisposable(disposable: Disposable) {
        disposables.remove(disposable)
    }

    /** Binds the model's streams when a view attaches; subclasses override it. */
    open fun attach() {}

    open fun onDestroy() {
    }
}
