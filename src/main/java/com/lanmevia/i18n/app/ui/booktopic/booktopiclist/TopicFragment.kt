/*
 * Shows one book topic as a pull-to-refresh list: a header with the topic's name, book count,
 * date, read count and intro, followed by TopicAdapter rows. TopicViewModel is built lazily from
 * the topic id, and onAttach reads that id from the arguments before the first refresh, so this
 * order must be kept. Result states arrive through Rx streams observed on the main thread and
 * drive the list, header, empty and error views and refresh spinner. Tapping a row logs an event
 * and opens the book detail. Tapping its shelf button shows a loading dialog until the view model
 * reports the added position or an error.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity

import app.service.ServiceLocator
import app.util.DateUtils
import app.util.NumberUtils
import app.ui.binding.TopicFragBinding
import app.result.Result
import app.bind.LoadingDialog
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.book.model.BookTopic
import app.ui.dimen.DimenUtil

class TopicFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroy; the binding getter throws if it is read while
     * this is null.
     */
    private var _binding: TopicFragBinding? = null
    private val binding: TopicFragBinding
        get() = _binding!!

    private val adapter: TopicAdapter by lazy { TopicAdapter() }
    private var topicId = 0

    /**
     * Captures topicId at first access, so it must not be touched before onAttach has read the
     * argument; otherwise the view model would be built for topic 0.
     */
    private val viewModel: TopicViewModel by lazy {
        TopicViewModel(
            topicId,
            ServiceLocator.bookDetailRepository,
            ServiceLocator.recommendRepository,
        )
    }
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Created in onViewCreated; the shelf click and the add-to-shelf streams use it afterwards.
     */
    private lateinit var loadingDialog: LoadingDialog;

    companion object {
        /**
         * Passes the topic id through the arguments bundle under "id", which onAttach reads back.
         */
        fun newInstance(id: Int): Fragment {
            return TopicFragment().apply {
                arguments = Bundle().apply {
                    putInt("id", id)
                }
            }
        }
    }

    private fun bindHeader(header: BookTopic) {
        binding.toolbar.title = header.topicName

        // The header is inflated and added only once. Later results rebind the existing header,
        // found as the first child of the adapter's header layout, so refreshes do not stack
        // headers.
        if (adapter.headerLayoutCount == 0) {
            val headerView = LayoutInflater.from(requireContext())
                .inflate(R.layout.book_topic_item_header, binding.topicList, false)
            bindHeaderViews(headerView, header)
            adapter.addHeaderView(headerView)
        } else {
            val headerView = adapter.headerLayout.getChildAt(0)
            bindHeaderViews(headerView, header)
        }
    }

    private fun bindHeaderViews(headerView: View, header: BookTopic) {
        val titleView = headerView.findViewById<TextView>(R.id.book_topic_header_item_title)
        val bookNumView = headerView.findViewById<TextView>(R.id.book_topic_header_item_book_num)
        val readNumView = headerView.findViewById<TextView>(R.id.book_topic_header_item_read_num)
        val subContentView = headerView.findViewById<TextView>(R.id.book_topic_header_item_sub_content)

        titleView.text = header.topicName
        // addTimeSeconds is in seconds, so it is scaled to milliseconds as a Long before being
        // formatted as yyyy-MM-dd.
        bookNumView.text = String.format(
            requireContext().getString(R.string.book_topic_header_book_num),
            header.bookNum,
            DateUtils.formatDate(header.addTimeSeconds * 1000L, "yyyy-MM-dd"),
        )
        readNumView.text = String.format(
            requireContext().getString(R.string.book_topic_header_read_num),
            NumberUtils.formatCount(header.readNum),
        )
        subContentView.text = header.intro
    }

    private fun observeViewModel() {
        disposables.addAll(
            viewModel.observeTopic()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { result -> handleState(result) }
                .subscribe()
        )

        // The dialog shown by the shelf click is dismissed on the added position and on a failed
        // add, so it does not stay open.
        disposables.addAll(
            viewModel.observeAddShelfPosition()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { position -> onAddedToShelf(position) }
                .doOnError { loadingDialog.dismiss() }
                .subscribe(),
            viewModel.observeAddShelfError()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { loadingDialog.dismiss() }
        )
    }

    private fun onAddedToShelf(position: Int) {
        loadingDialog.dismiss()
        // position is an index into the adapter's data, while notifyItemChanged takes an adapter
        // position that counts header views first. With one header, data index 2 refreshes adapter
        // position 3.
        adapter.data[position].selected = true
        adapter.notifyItemChanged(
            if (adapter.headerLayoutCount > 0) {
                position + adapter.headerLayoutCount
            } else {
                position
            }
        )
    }

    private fun handleState(state: Result) {
        when (state) {
            is Result.Success -> {
                val data = state.item
                data.bookTopic?.let { bindHeader(it) }
                // While a load-more is in progress the page is appended; otherwise the list is
                // replaced and the refresh spinner stopped. Then an empty page ends load-more, and
                // any other page completes it.
                if (adapter.isLoading) {
                    adapter.addData(data.bookList)
                } else {
                    adapter.setNewData(data.bookList)
                    binding.topicRefresh.isRefreshing = false
                }

                if (data.bookList.isEmpty()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
            Result.Loading -> binding.topicRefresh.isRefreshing = true
            Result.Empty -> {
                binding.topicRefresh.isRefreshing = false
                // The empty view is switched on only here and for errors, because onViewCreated
                // turns it off so nothing shows before the first result.
                adapter.isUseEmpty(true)
                adapter.setEmptyView(R.layout.layout_empty_common, binding.topicList)
            }
            is Result.Error -> {
                // A failed load-more only marks that load as failed and keeps the rows. A failed
                // first load or refresh shows the error layout instead.
                if (adapter.isLoading) {
                    adapter.loadMoreFail()
                } else {
                    binding.topicRefresh.isRefreshing = false
                    adapter.isUseEmpty(true)
                    adapter.setEmptyView(R.layout.layout_error_common, binding.topicList)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the id before viewModel is first used on the next line, which creates the view
        // model and starts the first load.
        arguments?.let { args -> topicId = args.getInt("id", 0) }
        viewModel.onRefreshClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        observeViewModel()
        _binding = TopicFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both the view model and the subscriptions made in onCreateView are released here when
        // the view goes away.
        viewModel.clear()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        loadingDialog = LoadingDialog(requireContext())
        binding.topicList.layoutManager = LinearLayoutManager(requireContext())
        adapter.isUseEmpty(false)
        binding.topicList.adapter = adapter
        // Load-more stays off, so the adapter does not request further pages when scrolled to the
        // end.
        adapter.setEnableLoadMore(false)
        binding.topicRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.topicList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter's item id is the book id, used both for the analytics event and for
                // the detail screen.
                val id = this@TopicFragment.adapter.getItemId(position).toInt()
                AnalyticsSdk.logEvent(
                    "book_topic_book", ServiceLocator.userId,
                    mapOf("topic_id" to topicId.toString(), "book_id" to id.toString())
                )
                BookDetailActivity.launch(requireContext(), id)
            }
        })

        binding.topicList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                v: View?,
                position: Int,
            ) {
                when (v?.id) {
                    R.id.topic_item_shelf_group -> {
                        // The dialog is shown before the request and closed by the streams in
                        // observeViewModel. The list position is passed along so onAddedToShelf
                        // can mark that row.
                        loadingDialog.setMessage(getString(R.string.add_shelf_loading))
                        loadingDialog.show()
                        viewModel.addToLibrary(this@TopicFragment.adapter.getItemId(position).toInt(), position)
                    }
                }
            }
        })

        binding.topicList.addItemDecoration(BottomSpaceDecoration())
    }

    /**
     * Adds 11 dp below every item of the list, the header included.
     */
    private class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DimenUtil.dpToPx(11)
        }
    }
}
