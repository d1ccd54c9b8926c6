/*
 * Lets the user pick one of two font settings and confirm it, logging a "first_open" analytics
 * event each time the view is built. Clicks on two checkboxes and a confirm text view arrive as
 * RxBinding streams held in one CompositeDisposable. The checkbox clicks update selectedFont and
 * uncheck the other box. The confirm click saves selectedFont to AppPrefs.userFontSize, opens the
 * home screen and finishes the host activity. Listeners are wired only after the layout exists,
 * and the subscriptions and view model are released in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.prefs.AppPrefs
import app.service.ServiceLocator
import com.jakewharton.rxbinding3.view.clicks
import app.account.profile.UserViewModel
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.MainActivity
import io.reactivex.disposables.CompositeDisposable

class SectionChoiceFragment : Fragment() {

    private val viewModel by lazy {
        UserViewModel(ServiceLocator.getUserRepository())
    }

    companion object {
        fun newInstance() = SectionChoiceFragment()
    }

    private val disposables = CompositeDisposable()

    /**
     * Value written on confirm: 1 for font_s, 2 for font_t. It stays 1 if the user confirms
     * without tapping either box.
     */
    private var selectedFont = 1

    /**
     * Uses requireView, so it must run after onCreateView has returned a view, which is why it is
     * called from onViewCreated.
     */
    private fun setupListeners() {
        // The two font boxes behave like a radio group
        requireView().findViewById<CheckBox>(com.lanmevia.i18n.app.R.id.font_s)
            .run {
                disposables.add(
                    clicks()
                        .subscribe {
                            // selectedFont follows the last box tapped, even when that tap
                            // unchecks it.
                            selectedFont = 1
                            (requireView().findViewById<CheckBox>(com.lanmevia.i18n.app.R.id.font_t)).isChecked = false
                        }
                )
            }
        requireView().findViewById<CheckBox>(com.lanmevia.i18n.app.R.id.font_t)
            .run {
                disposables.add(
                    clicks()
                        .subscribe {
                            selectedFont = 2
                            (requireView().findViewById<CheckBox>(com.lanmevia.i18n.app.R.id.font_s)).isChecked = false
                        }
                )
            }
        requireView().findViewById<TextView>(com.lanmevia.i18n.app.R.id.confirm)
            .run {
                disposables.add(
                    clicks()
                        .subscribe {
                            // The preference is saved before navigating, so the home screen can
                            // read the chosen size.
                            AppPrefs.userFontSize = selectedFont
                            startMainActivity()
                            // Finishing the host removes this choice screen from the back stack.
                            requireActivity().finish()
                        }
                )
            }
    }

    private fun startMainActivity() {
        MainActivity.openHome(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.section_choice_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
        // Stops the click subscriptions so they don't outlive the views they capture.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsSdk.logEvent("first_open")
        setupListeners()
    }
}
