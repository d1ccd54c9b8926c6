package app.ui.accountcenter.user

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an RxJava Consumer
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    /**
     * Any exception thrown by the function propagates to the Rx caller.
     */
    override fun accept(t: T) {
        function.invoke(t)
    }
}
