/*
 * Shows a paged, pull-to-refresh list of book topics driven by a BookSelectionViewModel. The
 * fragment asks the view model to reload when it attaches. After that it calls requestPage with
 * offset 0 on refresh, or with the current item count on load-more. Each state the view model
 * emits is handled on the main thread and drives the refresh spinner, the adapter's data and its
 * empty, error and load-more views. Tapping a topic opens TopicListActivity with that topic's id.
 */
package com.lanmevia.i18n.app.ui.booktopic

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.service.ServiceLocator
import app.ui.binding.BookTopicFragBinding
import app.book.selection.BookSelectionState
import app.book.selection.BookSelectionViewModel
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.booktopic.booktopiclist.TopicListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.ui.dimen.DimenUtil

class BookTopicFragment : Fragment() {
  private val mViewModel by lazy {
    BookSelectionViewModel(
        repository = ServiceLocator.getRecommendRepository()
    )
  }

  private val mDisposables by lazy {
    CompositeDisposable()
  }

  private val mAdapter by lazy {
    BookTopicAdapter()
  }

  /**
   * mBinding reads this with !!, so it may only be used while the binding is set.
   */
  private var binding: BookTopicFragBinding? = null

  private val mBinding: BookTopicFragBinding
    get() = binding!!

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Loading starts here, before any view exists; this first access also creates the view model
    // lazily.
    mViewModel.reload()
  }

  override fun onDestroy() {
    super.onDestroy()

    binding = null
  }

  override fun onDestroyView() {
    super.onDestroyView()

    mViewModel.clear()
    // Drops the state subscription made in onCreateView, so a recreated view does not keep the old
    // one running.
    mDisposables.clear()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    subscribeToState()

    binding = BookTopicFragBinding.inflate(inflater, container, false)

    return mBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
    mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

    mBinding.bookTopicList.layoutManager = LinearLayoutManager(requireContext())

    // The empty view stays off until an Empty or Error state turns it on.
    mAdapter.isUseEmpty(false)
    mBinding.bookTopicList.adapter = mAdapter
    mAdapter.setEnableLoadMore(true)
    mAdapter.setOnLoadMoreListener({
      // The offset is the number of items already shown: with 20 topics loaded, the next request
      // starts at 20.
      mViewModel.requestPage(mAdapter.data.size)
    }, mBinding.bookTopicList)

    mBinding.bookTopicRefresh.setOnRefreshListener {
      mViewModel.requestPage(0)
    }

    mBinding.bookTopicList.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // getItemId gives the topic id, or 0 when no item is at that position.
        TopicListActivity.start(requireContext(), mAdapter.getItemId(position).toInt())

      }
    })

    mBinding.bookTopicList.addItemDecoration(SpacingDecoration())
  }

  private fun subscribeToState() {
    mDisposables.add(mViewModel
        .observeSelection()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(Consumer { state ->
          when (state) {
            BookSelectionState.Idle -> {
              mBinding.bookTopicRefresh.isRefreshing = true
            }

            BookSelectionState.Empty -> {
              mBinding.bookTopicRefresh.isRefreshing = false

              mAdapter.isUseEmpty(true)
              mAdapter.setEmptyView(R.layout.layout_empty_common, mBinding.bookTopicList)
            }

            is BookSelectionState.Error -> {
              // During load-more, a failure only marks the footer as failed and keeps the list. A
              // failed first load or refresh shows the error layout instead.
              if (mAdapter.isLoading) {
                mAdapter.loadMoreFail()
              } else {
                mBinding.bookTopicRefresh.isRefreshing = false

                mAdapter.isUseEmpty(true)
                mAdapter.setEmptyView(R.layout.layout_error_common, mBinding.bookTopicList)
              }
            }

            is BookSelectionState.Success -> {
              val data = state.item

              // Load-more pages are appended, and any other result replaces the list.
              if (mAdapter.isLoading) {
                mAdapter.addData(data)
              } else {
                mAdapter.setNewData(data)

                mBinding.bookTopicRefresh.isRefreshing = false
              }

              // An empty page ends paging, while any other page lets the next scroll to the bottom
              // request more.
              if (data.isEmpty()) {
                mAdapter.loadMoreEnd()
              } else {
                mAdapter.loadMoreComplete()
              }
            }
          }
        }).subscribe())
  }

  companion object {
    fun newInstance(): Fragment {
      return BookTopicFragment()
    }
  }

  class SpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)

      // Every item, the last included, gets an 11dp gap below it.
      outRect.bottom = DimenUtil.dpToPx(11)
    }
  }
}
