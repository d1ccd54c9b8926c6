/*
 * Hosts a tabbed pager of ranking categories. RankNamePresenter, built with the numeric section
 * from the arguments, emits rank-name results. Each result either fills RankingPagerAdapter and
 * jumps to the tab whose type matches the requested one, or shows an error with a retry that
 * restarts the presenter. The presenter starts in onCreateView, onViewCreated wires the views
 * before subscribing, and onDestroyView clears the presenter and disposes the subscriptions.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.book.model.RankName
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.message.getErrorMessage
import app.ui.status.StatusHelper
import app.util.indexOfFirst
import com.sellano.maojiu.app.R
import app.base2.BaseFragment
import app.ui.binding.RankingFragBinding
import ranking.pager.RankNamePresenter
import ranking.pager.RankingPagerAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class RankingFragment : BaseFragment() {

    /**
     * This is set in onCreateView and nulled only in onDestroy; mBinding throws if read while it
     * is null.
     */
    private var _binding: RankingFragBinding? = null
    private var section: String? = null
    private lateinit var mStateHelper: StatusHelper
    private val disposables = CompositeDisposable()
    /**
     * Built on first use, so section must already be set by onAttach. A null or non-numeric
     * section gives null.
     */
    private val mViewModel: RankNamePresenter by lazy {
        RankNamePresenter(
            ServiceLocator.recordRepository,
            section?.toIntOrNull()
        )
    }

    /**
     * This is the ranking type whose tab should be preselected. It is empty when the argument is
     * missing, so it matches only a rank name with an empty type.
     */
    private val mType by lazy { arguments?.getString("type") ?: "" }
    /**
     * The section is captured on first use, so onAttach must already have run.
     */
    private val mRankingAdapter by lazy {
        RankingPagerAdapter(
            childFragmentManager,
            section
        )
    }
    private val mBinding get() = _binding!!
    private var cache: HashMap<*, *>? = null

    companion object Factory {

        /**
         * Packs section and type into the arguments; onAttach reads section back, and mType reads
         * type lazily.
         */
        fun newInstance(section: String?, type: String): Fragment {
            val fragment = RankingFragment()
            fragment.arguments = Bundle().apply {
                putString("section", section)
                putString("type", type)
            }
            return fragment
        }
    }

    override val pageName get() = "ranking"

    override fun clearCachedViews() {
        cache?.clear()
    }

    /**
     * Each emission reaches setupPager on the main thread, and the subscription is kept in
     * disposables so onDestroyView can cut it off.
     */
    private fun ensureSubscribe() {
        mViewModel.observeRankNames()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupPager)
            .run(disposables::add)
    }

    private fun setupViews() {
        mBinding.toolbar.run {
            title = getString(R.string.ranking)
        }
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.tabLayout.setupWithViewPager(
            mBinding.pager, true
        )
        mBinding.pager.adapter = mRankingAdapter
        mStateHelper = StatusHelper(mBinding.statusLayout)
        // Retry resets the status view, then clears and restarts the presenter to load the rank
        // names again.
        mStateHelper.setRetryListener(View.OnClickListener {
            mStateHelper.resetState()
            mViewModel.clear()
            mViewModel.start()
        })
    }

    private fun setupPager(resData: ComponentResource<List<RankName>>) {
        when (resData.state) {
            ResourceState.Success -> {
                mStateHelper.showContent()
                resData.data?.run {
                    mRankingAdapter.setRankNames(this)
                    // Select the tab of the requested ranking type, if any
                    val tabIndex = indexOfFirst {
                        it.type == mType
                    }
                    // An index of 0 is left alone because the pager starts on its first page, and
                    // any negative no-match result is ignored too.
                    if (tabIndex > 0) {
                        mBinding.pager.setCurrentItem(tabIndex, false)
                    }
                }
            }
            is ResourceState.Error -> {
                // Shows the network error view with a message built from the error's code and
                // text.
                mStateHelper.showNetworkError()
                mStateHelper.setErrorDesc(
                    getErrorMessage(
                        requireContext(),
                        resData.state.code,
                        resData.state.message
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Section must be set here, before onCreateView first touches mViewModel and onViewCreated
     * first touches mRankingAdapter, since both lazies capture it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            section = getString("section")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This first access builds the presenter, which happens before the binding exists.
        mViewModel.start()
        _binding = RankingFragBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Clearing the presenter and disposing the subscriptions stops results from reaching a view
     * that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.run {
            clear()
        }
        disposables.dispose()
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        ensureSubscribe()
    }
}
