package app.payment.delegate

import androidx.fragment.app.FragmentManager
import app.payment2.PaymentApi
import group.deny.platform_google.payment.PaymentDelegateFragment

class PaymentDelegate : PaymentApi {
    /**
     * lateinit: reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentManager: FragmentManager

    private fun createFragment(): PaymentDelegateFragment {
        TODO()
    }
}
