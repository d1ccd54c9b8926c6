/*
 * Loads payment channels when created and, on request, fetches the data for an Alipay or WeChat
 * payment. Each request's result is turned into a success or error Resource and pushed to its own
 * behavior subject, so observers get the latest value even when they subscribe late. Because
 * failures become error Resources, no subject ever terminates, and later requests reuse the same
 * subject. Factory creates the model for ViewModelProvider, and onCleared disposes any request
 * still in flight.
 */
package app.payment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.PayParamsHolder as WechatPay
import app.book.model.PaymentChannels
import app.error.resolveError
import app.reactive.EventCache
import app.resource.Resource as ComponentResource
import app.service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class PaymentViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    private val channelRepository = ServiceLocator.getRankRepository()
    private val payRepository = ServiceLocator.getReadRepository()
    /**
     * Holds the latest channel result so observers subscribing after the load still receive it.
     */
    private val channelsSubject = BehaviorSubject.create<ComponentResource<PaymentChannels>>()

    private val wechatSubject = BehaviorSubject.create<ComponentResource<WechatPay>>()

    private val alipaySubject = BehaviorSubject.create<ComponentResource<String>>()

    /**
     * Channels start loading as soon as the model is constructed, with no call needed from the UI.
     */
    init {
        loadPaymentChannels()
    }

    fun refreshBalance() {
        // Sends the refresh_balance key through EventCache for other parts of the app to act on.
        EventCache.emit("refresh_balance")
    }

    fun alipayResults() = alipaySubject.hide()

    /**
     * onErrorReturn turns a failure into an error Resource carrying the resolved code and
     * description, so subscribe never sees an error. A success string s is emitted as
     * Resource.success(s).
     */
    fun payAlipay(id: String, type: Int) {
        disposables.add(
            payRepository.getPurchaseToken(id, type).map(SuccessStringMapper)
                .onErrorReturn(ErrorStringMapper)
                .doOnSuccess {
                    alipaySubject.onNext(it)
                }.subscribe()
        )
    }

    fun wechatResults() = wechatSubject.hide()

    /**
     * Works like payAlipay but fetches a PayParamsHolder, imported as WechatPay, and emits it to
     * the WeChat subject.
     */
    fun payWechat(product_id: String, type: Int) {
        disposables.add(
            payRepository.getPurchaseRecord(product_id, type).map(SuccessWechatMapper)
                .onErrorReturn(ErrorWechatMapper)
                .doOnSuccess {
                    wechatSubject.onNext(it)
                }.subscribe()
        )
    }

    fun paymentChannels() = channelsSubject.hide()

    private fun loadPaymentChannels() {
        disposables.add(
            channelRepository.getPaymentProducts().map(SuccessChannelMapper)
                .onErrorReturn(ErrorChannelMapper)
                .doOnSuccess {
                    channelsSubject.onNext(it)
                }.subscribe()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending channel and payment requests once the model is cleared.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes of PaymentViewModel, so a request for
            // ViewModel still returns a new PaymentViewModel. Any other class throws.
            if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                return PaymentViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }

    /**
     * The success and error mappers are stateless singletons, shared by every request of their
     * type.
     */
    object SuccessStringMapper : Function<String, ComponentResource<String>> {

        override fun apply(it: String): ComponentResource<String> = ComponentResource.success(it)

    }

    object ErrorStringMapper : Function<Throwable, ComponentResource<String>> {

        /**
         * resolveError is called once for the code and again for the description, and both values
         * go into the error Resource.
         */
        override fun apply(it: Throwable): ComponentResource<String> =
            ComponentResource.error(it.resolveError().code, it.resolveError().desc)

    }

    object SuccessWechatMapper : Function<WechatPay, ComponentResource<WechatPay>> {

        override fun apply(it: WechatPay): ComponentResource<WechatPay> = ComponentResource.success(it)

    }

    object ErrorWechatMapper : Function<Throwable, ComponentResource<WechatPay>> {

        override fun apply(it: Throwable): ComponentResource<WechatPay> =
            ComponentResource.error(it.resolveError().code, it.resolveError().desc)

    }

    object SuccessChannelMapper : Function<PaymentChannels, ComponentResource<PaymentChannels>> {

        override fun apply(it: PaymentChannels): ComponentResource<PaymentChannels> = ComponentResource.success(it)

    }

    object ErrorChannelMapper : Function<Throwable, ComponentResource<PaymentChannels>> {

        override fun apply(it: Throwable): ComponentResource<PaymentChannels> =
            ComponentResource.error(it.resolveError().code, it.resolveError().desc)

    }
}
