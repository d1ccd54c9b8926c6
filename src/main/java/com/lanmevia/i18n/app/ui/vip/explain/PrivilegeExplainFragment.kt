/*
 * Shows a fixed list of five VIP privileges built from drawables and two string arrays.
 * onCreateView inflates the binding. onViewCreated wires the toolbar and the list, then passes the
 * locally built list to renderState as a Success state. renderState fills the adapter according to
 * the VipPageState case, and after every case it adds the footer once. Views are reached only
 * through requiredBinding while the binding is non-null.
 */
package com.lanmevia.i18n.app.ui.vip.explain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.Privilege
import app.ui.binding.PrivilegeExplainFragBinding
import app.vip.page.state.VipPageState
import com.sellano.maojiu.app.R
import io.reactivex.disposables.CompositeDisposable

class PrivilegeExplainFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy. It is read only through requiredBinding.
     */
    private var binding: PrivilegeExplainFragBinding? = null

    private val adapter by lazy { PrivilegeExplainAdapter() }
    private val disposables by lazy { CompositeDisposable() }

    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PrivilegeExplainFragBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = requiredBinding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        // The back arrow uses the host activity's back handling. If the fragment is detached,
        // activity is null and nothing happens.
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        val list = requiredBinding.privilegeList
        list.layoutManager = LinearLayoutManager(requireContext())

        // Turned off so that an empty list shows no empty view. Only the Empty state turns it back
        // on.
        adapter.isUseEmpty(false)

        list.adapter = adapter
        // The data comes from resources rather than a request, so the list is rendered right away
        // as Success.
        renderState(VipPageState.Success(buildPrivileges()))
    }

    /**
     * The footerLayoutCount check means repeated renderState calls attach
     * foot_vip_privilege_explain only once. The list is passed as the parent for layout params,
     * but the footer is not attached to it.
     */
    private fun addFooter() {
        if (adapter.footerLayoutCount == 0) {
            val footer = layoutInflater.inflate(
                R.layout.foot_vip_privilege_explain, requiredBinding.privilegeList, false
            )
            adapter.addFooterView(footer)
        }
    }

    /**
     * Pairs each drawable with the title and description at the same index, 0 to 4, of the two
     * string arrays. Both arrays need at least five entries, or the lookup throws
     * ArrayIndexOutOfBoundsException. Each array is fetched again for every item.
     */
    private fun buildPrivileges(): List<Privilege> {
        return listOf(
            Privilege(
                R.drawable.img_vip_privilege_discount,
                "",
                resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[0],
                resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[0],
            ),
            Privilege(
                R.drawable.img_vip_privilege_recharge,
                "",
                resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[1],
                resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[1],
            ),
            Privilege(
                R.drawable.img_vip_privilege_sign,
                "",
                resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[2],
                resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[2],
            ),
            Privilege(
                R.drawable.img_vip_privilege_exclusive,
                "",
                resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[3],
                resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[3],
            ),
            Privilege(
                R.drawable.img_vip_privilege_identifying,
                "",
                resources.getStringArray(R.array.diamond_vip_privilege_explain_titles)[4],
                resources.getStringArray(R.array.diamond_vip_privilege_explain_desc)[4],
            )
        )
    }

    /**
     * Throws NullPointerException if used while binding is null, which is before onCreateView or
     * after onDestroy.
     */
    private val requiredBinding: PrivilegeExplainFragBinding
        get() = binding!!

    private fun renderState(state: VipPageState) {
        when (state) {
            is VipPageState.Success -> {
                val items = state.item
                // While a load-more is in progress, the items are appended. Otherwise they replace
                // the whole list.
                if (adapter.isLoading) {
                    adapter.addData(items)
                } else {
                    adapter.setNewData(items)
                }
                // An empty page marks load-more as ended, and a non-empty page only completes the
                // current load. With the five fixed items here, loadMoreComplete runs.
                if (items.size <= 0) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
            // Idle leaves the list unchanged, but the footer is still added below.
            VipPageState.Idle -> {}
            // Turns back on the empty view that onViewCreated switched off, and shows
            // layout_empty_common inside the list.
            VipPageState.Empty -> {
                adapter.isUseEmpty(true)
                adapter.setEmptyView(
                    R.layout.layout_empty_common,
                    requiredBinding.privilegeList
                )
            }
        }
        addFooter()
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        fun createInstance(): Fragment {
            return PrivilegeExplainFragment()
        }
    }
}
