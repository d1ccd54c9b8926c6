package app.base

abstract class DisposableHost {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    /**
     * Overrides should call super, or the held disposables never reach clear().
     */
    open fun clearDisposables() {
        disposables.clear()
    }
}
