package app.base

abstract class DisposableHost {

    private val disposables = k.a.b0.a()

    fun addDisposable(disposable: k.a.b0.b) {
        disposables.b(disposable)
    }

    /**
     * Overrides should call super, or the held disposables never reach d().
     */
    open fun clearDisposables() {
        disposables.d()
    }
}
