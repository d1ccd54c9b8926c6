/*
 * Shows a side list of discover categories and swaps a child fragment into discover_select_frag to
 * match the tapped or preselected entry. The list starts with a fixed genre entry, and ranking
 * types loaded from DiscoverViewModel are appended after it. The section number is read from the
 * arguments in onAttach and passed to the view model and to both kinds of child fragment. Once the
 * view exists, the list holds only the genre entry and the genre page is shown. When ranking types
 * arrive, they are appended and the entry named by the type argument is selected; the subscription
 * is cleared along with the view.
 */
package com.lanmevia.i18n.app.ui.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.RankName
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.service.ServiceLocator
import com.sellano.maojiu.app.R
import app.ui.binding.DiscoverListFragBinding
import app.discover.DiscoverViewModel
import com.lanmevia.i18n.app.ui.discover.genre.GenreFragment
import com.lanmevia.i18n.app.ui.discover.ranking.RankingListFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class DiscoverListFragment : Fragment() {

    private var mBinding: DiscoverListFragBinding? = null

    /**
     * Backing list handed to the adapter. It is initialised in setupRecyclerView, so setItems
     * relies on onViewCreated calling setupRecyclerView before ensureSubscribe.
     */
    private lateinit var mItems: MutableList<RankName>

    private val mAdapter = DiscoverListAdapter()

    /**
     * Stays 1 only when the fragment has no arguments; both factories store a value that onAttach
     * reads.
     */
    private var section = 1

    /**
     * Built on first access, which happens in onAttach after section is read, so the view model
     * receives the section from the arguments rather than this field's initial value.
     */
    private val mViewModel by lazy {
        DiscoverViewModel(
                ServiceLocator.getRecordRepository(),
                ServiceLocator.getRecommendRepository(),
                section)
    }

    private val mDisposables = CompositeDisposable()

    companion object {
        // Section 2 variant; type names the entry to preselect once ranking types load.
        fun newInstance(type: String): DiscoverListFragment {
            val instance = DiscoverListFragment()
            val bundle = Bundle()
            bundle.putInt("section",2)
            bundle.putString("type", type)
            instance.arguments = bundle
            return instance
        }
        // Section 1 variant; passing "ranking" selects the first loaded ranking entry.
        fun newRankingInstance(type: String): DiscoverListFragment {
            val instance = DiscoverListFragment()
            val bundle = Bundle()
            bundle.putInt("section",1)
            bundle.putString("type", type)
            instance.arguments = bundle
            return instance
        }
    }

    private fun ensureSubscribe() {
        val disposable = requireViewModel()
                .getRankingType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResource)
        mDisposables.add(disposable)
    }

    /**
     * Resets the list to the genre entry alone each time a view is created, because the adapter
     * field outlives the view.
     */
    private fun setupRecyclerView() {
        mItems = mutableListOf<RankName>(
             RankName(
                            "genre",
                            getString(R.string.genre_toolbar_title)
                    )
        )
        mAdapter.setNewData(mItems)
        requireBinding().discoverSelectList.layoutManager = LinearLayoutManager(context)

        requireBinding().discoverSelectList.adapter = mAdapter

        requireBinding().discoverSelectList.addOnItemTouchListener(
                object : OnItemClickListener() {
                    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                        // Marks the row as selected, then shows the page for that entry's type.
                        mAdapter.setSelectedPosition(position)
                        showSelectedFragment(mAdapter.data[position].type)
                    }
                })
    }

    private fun requireBinding(): DiscoverListFragBinding {
        return mBinding!!
    }

    private fun requireViewModel(): DiscoverViewModel {
        return mViewModel
    }

    /**
     * Loading and error states are ignored, so the list keeps its genre-only or last loaded
     * content.
     */
    private fun handleResource(resource: ComponentResource<List<RankName>>) {
        if (resource.state == ResourceState.Success) {
            resource.data?.let { setItems(it) }
        }
    }

    /**
     * Example: with type "ranking" and loaded items [A, B], the list becomes [genre, A, B] and
     * position 1 (A) is selected. For any other type, the first entry with a matching type is
     * selected. If nothing matches or there is no type argument, the current child page stays.
     */
    private fun setItems(items: List<RankName>) {
        mItems.clear()
        mItems.add(RankName("genre",
            getString(R.string.genre_toolbar_title)))
        mItems.addAll(items)
        mAdapter.setNewData(mItems)

        arguments?.getString("type")?.let { type ->
            if (type == "ranking" && mItems.size > 1) {
                mAdapter.setSelectedPosition(1)
                showSelectedFragment(mAdapter.data[1].type)
            } else {
                mItems.find { it.type == type }?.let {
                    mAdapter.setSelectedPosition(mItems.indexOf(it))
                    showSelectedFragment(it.type)
                }
            }
        }
    }

    private fun showSelectedFragment(type: String) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        when (type) {
            "genre" -> fragmentTransaction.replace(
                    R.id.discover_select_frag,
                    GenreFragment.newInstance(section.toString()))
            else -> fragmentTransaction.replace(R.id.discover_select_frag,
                    RankingListFragment.newInstance(type,section))
        }
        // This also runs from the Rx result, possibly after the state is saved, where commit()
        // would throw.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The default of 2 applies when arguments exist but lack a section.
        if (arguments != null) {
            section=requireArguments().getInt("section",2)
        }
        // This first call creates the lazy view model, so section must be assigned above it.
        requireViewModel().refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DiscoverListFragBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        // Stops ranking results from reaching handleResource once the binding is null.
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Fills the container with the genre page before any ranking types load.
        showGenreFragment()
        ensureSubscribe()
    }

    private fun showGenreFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(
                R.id.discover_select_frag, GenreFragment.newInstance(section.toString()))
        fragmentTransaction.commit()
    }
}
