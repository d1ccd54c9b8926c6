/*
 * Shows a bottom-anchored dialog for choosing a payment channel and reports the choice as a string
 * through a callback. Callers set the platform and dismiss callbacks before showing it. The Google
 * option always reports googleplay. The Huawei option reports whichever of huawei and
 * google_huawei appear in the build's platform list, so it may report both or neither.
 */
package com.lanmevia.i18n.app.ui.payment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.reader.base.core.BuildConfig
import app.ui.binding.PayChannelChoseBinding
import com.sellano.maojiu.app.R

class PaymentChooseDialog : DialogFragment() {
    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that span throws.
     */
    private var _binding: PayChannelChoseBinding? = null
    /**
     * Held only in fields, so a fragment recreated by the system comes back with no callbacks.
     */
    private var platformListener: ((String) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    private val _platforms by lazy {
        BuildConfig.PLATFORMS.asList()
    }

    private val binding get() = _binding!!

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    fun setPlatformListener(listener: ((String) -> Unit)) {
        this.platformListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading).apply {
            // Back presses and outside taps do nothing, so only the close button or a channel tap
            // closes it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PayChannelChoseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the window sizing must be applied after the dialog exists; it
        // becomes full width and pinned to the bottom.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        binding.payGoogleView.setOnClickListener {
            platformListener?.invoke("googleplay")
            dismiss()
        }


        binding.payHuaweiView.setOnClickListener {
            // If both entries are in the list, the listener fires twice, huawei first.
            val platform = _platforms.firstOrNull { it == "huawei" }
            platform?.let {
                platformListener?.invoke(it)
            }

            val googleHuaweiPlatform = _platforms.firstOrNull { it == "google_huawei" }
            googleHuaweiPlatform?.let {
                platformListener?.invoke(it)
            }
            dismiss()
        }

        binding.payChannelChoseClose.setOnClickListener {
            // The dismiss callback runs only on this close path, not after a channel is picked.
            dismissListener?.invoke()
            dismiss()
        }
    }

}
