/*
 * Shows a paged list of books for one tag and section. newInstance stores the tag and section as
 * arguments, and they are handed once to a SearchViewModel factory. onViewCreated sets up the
 * toolbar, list, pull-to-refresh and load-more, then subscribes to the view model's result stream
 * on the main thread. Every Resource emitted goes through showResult, which picks between the
 * status view and the list and tells the adapter whether more pages remain. Because binding throws
 * until onCreateView has set _binding, the lazy stateHelper must not be read before then.
 */
package com.lanmevia.i18n.app.ui.bookstore.storemore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.ui.status.StatusHelper
import app.util.ToastUtils
import app.base2.BaseFragment
import app.ui.binding.BookStoreMoreFragBinding
import app.book.store.SearchViewModel
import analytics.Analytics

class TagsFragment : BaseFragment() {
  companion object {
    fun newInstance(tag: String, section: String?): TagsFragment {
      return TagsFragment().apply {
        // A null section is stored as an explicit null. Reading it back with a default turns it
        // into an empty string in bookSection.
        arguments = bundleOf("keyword" to tag, "section" to section)
      }
    }
  }

  private var _binding: BookStoreMoreFragBinding? = null
  /**
   * Non-null accessor for _binding. Reading it before onCreateView throws a NullPointerException.
   */
  private val binding: BookStoreMoreFragBinding
    get() = _binding!!

  override val pageName: String
    get() = ""

  private val disposables by lazy { CompositeDisposable() }

  private val bookTag: String by lazy {
    arguments?.getString("keyword", "") ?: ""
  }

  private val bookSection: String by lazy {
    arguments?.getString("section", "") ?: ""
  }

  private val adapter: SearchTagResultAdapter by lazy {
    SearchTagResultAdapter()
  }

  /**
   * This is built against binding.messageListStatus on first use, so its first read must come
   * after onCreateView. The retry button clears the status view first and then asks the view model
   * to reset.
   */
  private val stateHelper: StatusHelper by lazy {
    StatusHelper(binding.messageListStatus).apply {
      val content = getString(R.string.state_order_list_empty)
      showEmpty(R.drawable.img_list_empty_book, content)
      setRetryListener(
        object : View.OnClickListener {
          override fun onClick(v: View?) {
            showEmptyState()
            viewModel.reset()
          }
        }
      )
    }
  }

  /**
   * ViewModelProvider keys this to the fragment, so the factory runs only when no instance exists
   * yet. The tag and section are fixed at that point.
   */
  private val viewModel: SearchViewModel by lazy {
    val factory = SearchViewModel.SearchViewModelFactory(
        bookTag,
        bookSection
    )
    ViewModelProvider(this, factory).get(SearchViewModel::class.java)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? =
    BookStoreMoreFragBinding.inflate(inflater, container, false).also {
      _binding = it
    }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The adapter and listeners are attached before subscribeData, so the first emitted result
    // already has a list to fill.
    setupViews()
    setupRecyclerListeners()
    subscribeData()
  }

  private fun setupViews() {
    with(binding) {
      toolbar.title = bookTag
      toolbar.setNavigationOnClickListener {
        requireActivity().finish()
      }
      bookStoreMoreList.run {
        layoutManager = LinearLayoutManager(this@TagsFragment.context)
        setAdapter(this@TagsFragment.adapter)
      }
      adapter.run {
        bindToRecyclerView(binding.bookStoreMoreList)
        setEnableLoadMore(true)
      }
      bookStoreMoreList.addItemDecoration(ItemSpacingDecoration())
      // Pull-to-refresh calls reset. Every later result, of any state, hides the spinner again in
      // showResult.
      bookStoreMoreRefresh.setOnRefreshListener {
        viewModel.reset()
      }
      adapter.setOnLoadMoreListener(
        object : BaseQuickAdapter.RequestLoadMoreListener {
          override fun onLoadMoreRequested() {
            viewModel.retry()
          }
        },
        binding.bookStoreMoreList
      )
    }
  }

  private fun setupRecyclerListeners() {
    adapter.setOnLoadMoreListener(
        object : BaseQuickAdapter.RequestLoadMoreListener {
          override fun onLoadMoreRequested() {
            viewModel.retry()
          }
        }, binding.bookStoreMoreList
    )
    binding.bookStoreMoreList.run {
      addOnItemTouchListener(
          object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
              // The listener's position is used directly as an index into the adapter's data, and
              // each row there is cast to SearchBook.
              val book = this@TagsFragment.adapter.data[position] as SearchBook
              val bookId = book.id
              val props = hashMapOf("book_id" to bookId.toString())
              BookDetailActivity.launch(requireContext(), bookId)
              Analytics.onResume()
            }
          }
      )
    }
  }

  private fun subscribeData() {
    // Results are observed on the main thread so showResult can touch views. The subscription is
    // kept in disposables.
    val disposable = viewModel.observeResults()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { result ->
          showResult(result)
        }
        .subscribe()
    disposables.add(disposable)
  }

  /**
   * Updates the list, the refresh indicator and the status view for a loading result.
   */
  private fun showResult(result: Resource<TotalPagination<SearchBook>>) {
    with(binding) {
      bookStoreMoreRefresh.setRefreshing(false)
    }
    val status = result.state
    val total = result.data

    when (status) {
      ResourceState.Success -> {
        stateHelper.showContent()
        // A success with no data still shows the content view but leaves the adapter's rows
        // unchanged.
        if (total == null) return
        val books = total.data
        val count = total.total
        // While a load-more request is pending, isLoading is true and the new books are appended.
        // Otherwise, as on a first load or refresh, they replace the whole list.
        if (adapter.isLoading) {
          adapter.addData(books)
        } else {
          adapter.setNewData(books)
        }
        // If total is 45 and 45 rows are loaded, loadMoreEnd stops further paging. With only 20
        // loaded, loadMoreComplete lets the next scroll to the end request another page.
        if (count.value <= adapter.data.size) {
          adapter.loadMoreEnd()
        } else {
          adapter.loadMoreComplete()
        }
      }
      is ResourceState.Loading -> {
        // The loading view appears only when there is nothing to show. Existing rows stay visible
        // during a reload.
        if (adapter.data.isEmpty()) {
          stateHelper.showLoading()
        } else {
          stateHelper.showContent()
        }
        adapter.loadMoreEnd()
      }
      is ResourceState.Error -> {
        // The network error page replaces only an empty list. With rows present, the list stays
        // and the toast alone reports the failure.
        if (adapter.data.isEmpty()) {
          stateHelper.showNetworkError()
        }
        adapter.loadMoreFail()
        ToastUtils.showToast(context, getErrorMessage(requireContext(), status.code, status.message))
      }
      ResourceState.Idle -> {
        // Idle, like Empty below, leaves a list that already has rows untouched.
        if (adapter.data.isEmpty()) {
          stateHelper.resetState()
        }
      }
      ResourceState.Empty -> {
        if (adapter.data.isEmpty()) {
          stateHelper.layout.showEmpty()
        }
      }
    }
  }

  /**
   * This is called by the retry button just before viewModel.reset, so the old error or empty page
   * is cleared before new results arrive.
   */
  private fun showEmptyState() {
    stateHelper.resetState()
  }
}
