/*
 * Discover screen with tabs and a pager. newInstance turns an optional deep-link Uri into
 * "section" and "type" arguments: type feeds the pager adapter and section picks the starting tab.
 * The binding exists only between onCreateView and onDestroyView, so every binding!! call depends
 * on running inside that window. The status bar is switched to light each time the view is
 * created.
 */
package com.lanmevia.i18n.app.ui.discover

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.discover.DiscoverPagerAdapter
import app.service.ServiceLocator
import app.ui.binding.DiscoverFragBinding
import app.ui.dimen.StatusBarUtils
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.search.SearchActivity
import java.util.regex.Pattern

class DiscoverFragment : Fragment() {

    companion object {
        fun newInstance(uri: Uri?): Fragment {
            return DiscoverFragment().apply {
                arguments = Bundle().apply {
                    val uriText = "uri:$uri"
                    if (uri != null) {
                        putString("section", uri.getQueryParameter("section"))
                        // Takes the segment after /ranking/. For example, path
                        // "/ranking/weekly/list" gives type "weekly", while "/top/monthly" does
                        // not match and falls back to the last segment, "monthly". A null path is
                        // matched as "" and also falls back. A null uri leaves the bundle empty.
                        val pattern: Pattern = Regex("/ranking/([^/]+)").toPattern()
                        val matcher = pattern.matcher(uri.path ?: "")
                        if (matcher.find()) {
                            putString("type", matcher.group(1) ?: "")
                        } else {
                            putString("type", uri.lastPathSegment)
                        }
                    }
                }
            }
        }
    }

    private var binding: DiscoverFragBinding? = null

    /**
     * Lazy, so the arguments are read on first use in setupViews. The adapter then lives as long
     * as the fragment and is reused if the view is recreated. It uses childFragmentManager, so the
     * pages belong to this fragment.
     */
    private val rankingAdapter by lazy {
        DiscoverPagerAdapter(childFragmentManager, arguments?.getString("type") ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DiscoverFragBinding.inflate(inflater, container, false)
        StatusBarUtils.setLightStatusBar(requireActivity().window, true)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // With autoRefresh true, the tab layout follows the pager's adapter, so tabs appear when
        // the adapter is set below.
        binding!!.discoverTypeTab.setupWithViewPager(binding!!.discoverTypePager, true)
        rankingAdapter.setTitles(listOf(
            getString(R.string.store_page_girl)
        ))
        binding!!.discoverTypePager.adapter = rankingAdapter
        // Runs after the adapter is set, so the pager has pages to select.
        restoreSelectedTab()

        binding!!.discoverSearch.setOnClickListener {
            SearchActivity.start(requireContext())
        }
    }

    /**
     * A "section" of 1 selects page 1, and any other non-empty value selects page 0, including
     * non-numeric text. Without a section, user id 1 selects page 1.
     */
    private fun restoreSelectedTab() {
        // An empty section string is treated like a missing one and falls through to the user-id
        // check.
        arguments?.getString("section")?.let {
            if (it.isNotEmpty()) {
                if (it.toIntOrNull() == 1) {
                    binding!!.discoverTypePager.currentItem = 1
                } else {
                    binding!!.discoverTypePager.currentItem = 0
                }
                requireActivity()
                return
            }
        }
        if (ServiceLocator.getUserId() == 1) {
            binding!!.discoverTypePager.currentItem = 1
        } else {
            binding!!.discoverTypePager.currentItem = 0
        }
    }
}
