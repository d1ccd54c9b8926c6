/*
 * Runs an Alipay PayTask for the given order string off the main thread and hands the wrapped
 * result to a callback on the main thread. The returned Disposable lets the caller cancel
 * delivery.
 */
package app.payment.viewmodel

import app.log.Logger
import com.alipay.sdk.app.PayTask
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object AlipayHelper {

    fun pay(alipay: PayTask, payInfo: String, callback: (PayResult) -> Unit): Disposable {
        // subscribeOn(io) runs just and map on an io thread, and the final observeOn moves
        // delivery of the result to the main thread.
        return Flowable.just(payInfo).map(AlipayPayFunction(alipay, payInfo))
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AlipayResultConsumer(callback))
    }

    class AlipayResultConsumer(private val callback: (PayResult) -> Unit) : Consumer<PayResult> {

        override fun accept(result: PayResult) {
            callback.invoke(result)
        }

    }

    class AlipayPayFunction(private val alipay: PayTask, private val payInfo: String) :
        Function<String, PayResult> {

        /**
         * The argument is ignored and the stored payInfo is used instead, which here is the same
         * value passed to just.
         */
        override fun apply(s: String): PayResult {
            val result = alipay.pay(payInfo, true)
            Logger.d("alipay --->", result.toString())
            // The raw result from pay is logged before being wrapped in a PayResult.
            return PayResult(result)
        }
    }
}
