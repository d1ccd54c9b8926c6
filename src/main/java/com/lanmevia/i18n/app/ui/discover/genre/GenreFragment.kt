/*
 * Shows a two-column grid of genres for one section, fetched through GenreTypeViewModel, and opens
 * GenreListActivity for a tapped genre. The section arrives as a string argument and is read in
 * onAttach before the lazy view model is created, which converts it to Int. Results reach
 * handleResource on the main thread, which fills the adapter on success or toasts on error, while
 * StatusHelper switches between content, empty and error views. Pull-to-refresh and the error
 * view's retry both call reload. The binding and status helper exist only between onViewCreated
 * and onDestroyView.
 */
package com.lanmevia.i18n.app.ui.discover.genre

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.book.model.Genre
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import app.ui.binding.DiscoverGenreFragBinding
import app.genre.GenreTypeViewModel
import com.lanmevia.i18n.app.ui.genre.list.GenreListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GenreFragment : Fragment() {

    private var mSection: String? = null

    private var mBinding: DiscoverGenreFragBinding? = null

    private var mStatusHelper: StatusHelper? = null

    private val mDisposables = CompositeDisposable()

    /**
     * A non-numeric section string makes toInt throw here, on first access in onAttach.
     */
    private val mViewModel by lazy {
        GenreTypeViewModel(
                ServiceLocator.getRecommendRepository(),
                when (mSection) {
                    null -> null
                    else -> mSection?.toInt()
                }
        )
    }

    private val mAdapter = GenreAdapter()

    companion object {
        fun newInstance(section: String): Fragment {
            val fragment = GenreFragment()
            val bundle = Bundle()
            bundle.putString("section", section)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each pull on the refresh layout triggers a reload; the spinner is turned off again in
     * setGenres or showError.
     */
    private fun bindRefresh() {
        requireBinding().refreshLayout
                .refreshes()
                .doOnNext { requireViewModel().reload() }
                .subscribe()
        requireBinding().refreshLayout.setScollUpChild(requireBinding().genreView)
    }

    private fun subscribeGenres() {
        val disposable = requireViewModel()
                .observeGenreTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { this.handleResource(it) }

        mDisposables.add(disposable)
    }

    /**
     * Must run before subscribeGenres, because handleResource uses the status helper created at
     * the end of this method.
     */
    private fun setupViews() {
        mAdapter.setHasStableIds(true)
        mAdapter.setEnableLoadMore(false)
        requireBinding().genreView.layoutManager = GridLayoutManager(context, 2)
        requireBinding().genreView.adapter = mAdapter
        requireBinding().genreView.addItemDecoration(GenreItemDecoration())

        requireBinding().genreView.addOnItemTouchListener(
                object : OnItemClickListener() {
                    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                        // Passes the genre's classType as a string, its target id and name, plus
                        // this fragment's section unchanged.
                        GenreListActivity.start(requireContext(),
                                mAdapter.data[position].classType.toString(),
                                mAdapter.data[position].targetClassId,
                                mAdapter.data[position].name,
                                mSection
                                )
                    }
                })

        val helper = StatusHelper(requireBinding().genreStatus)
        helper.showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_list_empty))
        // Retry clears the error view, then asks the view model to load again.
        helper.showDefaultError(getString(R.string.state_error)) {
            requireStatusHelper().resetState()
            requireViewModel().reload()
        }
        mStatusHelper = helper
    }

    private fun requireBinding(): DiscoverGenreFragBinding {
        return mBinding!!
    }

    private fun requireStatusHelper(): StatusHelper {
        return mStatusHelper!!
    }

    private fun requireViewModel(): GenreTypeViewModel {
        return mViewModel
    }

    private fun handleResource(resource: ComponentResource<List<Genre>>) {
        val state = resource.state
        // Any other state leaves the view as it is, including a running refresh spinner.
        if (state is ResourceState.Success) {
            setGenres(resource.data)
        } else if (state is ResourceState.Error) {
            showError(getErrorMessage(requireContext(), state.code, state.message))
        }
    }

    /**
     * Null genres are handed to the adapter as they are.
     */
    private fun setGenres(genres: List<Genre>?) {
        requireStatusHelper().showContent()
        mAdapter.setNewData(genres)
        mAdapter.notifyDataSetChanged()
        requireBinding().refreshLayout.isRefreshing = false
    }

    private fun showError(error: String?) {
        ToastUtils.showToast(context, error)

        // With items already on screen, a failed reload only toasts. For example, six loaded
        // genres followed by an error keep the grid, while zero genres bring up the network error
        // view.
        if (mAdapter.dataCount == 0) {
            requireStatusHelper().showNetworkError()
        }
        requireBinding().refreshLayout.isRefreshing = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mSection = arguments?.getString("section")
        // First access builds the view model, so mSection must be set just above.
        requireViewModel().reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DiscoverGenreFragBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        mStatusHelper = null
        // Releases the view model's own subscriptions as well as this fragment's, so no result
        // reaches the nulled binding or status helper.
        requireViewModel().clearDisposables()
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindRefresh()
        subscribeGenres()
    }

}
