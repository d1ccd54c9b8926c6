/*
 * A no-argument callback that returns the fragment given by PaymentDelegate.fragmentOf for the
 * delegate it holds.
 */
package group.deny.platform_google.payment

import app.payment.delegate.PaymentDelegate

internal class PaymentClientDelegateFragment2(private val delegate: PaymentDelegate): () -> PaymentDelegateFragment {
    override fun invoke(): PaymentDelegateFragment {
        return PaymentDelegate.fragmentOf(delegate)
    }
}
