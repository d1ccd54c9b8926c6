package app.payment3

import androidx.fragment.app.FragmentManager
import app.payment.delegate.PaymentDelegate
import app.payment2.PaymentApi
import app.payment2.PaymentListener

/**
 * 支付处理器注册表
 */
internal object PaymentHandlerRegistry {

    /**
     * 创建支付处理器映射表
     *
     * @param fragmentManager Fragment 管理器
     * @param paymentListener 支付结果监听器
     * @return 支付处理器映射表
     */
    fun createDelegates(
        fragmentManager: FragmentManager,
        paymentListener: PaymentListener
    ): Map<String, PaymentApi> {
        // Only the Google Play client is registered; looking up any other payment type yields null.
        return mutableMapOf<String, PaymentApi>("googleplay" to PaymentDelegate.create(fragmentManager, paymentListener))
    }
}
