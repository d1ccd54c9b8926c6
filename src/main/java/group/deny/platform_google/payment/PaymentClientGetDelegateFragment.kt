/*
 * Creates a fresh PaymentDelegateFragment and adds it, with no container view, to the delegate's
 * fragment manager under a fixed tag.
 */
package group.deny.platform_google.payment

import app.payment.delegate.PaymentDelegate

internal fun PaymentDelegateFragment.Companion.createDelegateFragment(delegate: PaymentDelegate): PaymentDelegateFragment {
  val paymentDelegateFragment = newInstance()

  PaymentDelegate.fragmentManagerOf(delegate)
      .beginTransaction()
      .add(paymentDelegateFragment, "PaymentDelegateFragmentGoogle")
      .commit()

  return paymentDelegateFragment
}
