/*
 * Shows a paged message list loaded through a MessageViewModel, with pull-to-refresh, load-more
 * paging and empty or network-error states. onViewCreated sets up the views, then subscribes to
 * the view model's message stream and to the adapter's selection and edit-mode streams, and
 * loadData sets the page type before the first refresh. Each emitted Resource is routed by its
 * state: lists go to handleData, errors to handleError, and Idle resets the status view.
 * Subscriptions are cleared in onDestroyView, and the binding is dropped in onDestroy.
 */
package com.lanmevia.i18n.app.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R
import app.base3.BaseFragment
import app.base3.MessageViewModel
import app.book.model.MessageData
import app.book.model.NewMessage
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.status.StatusHelper
import app.util.ToastUtils
import app.ui.binding.MessageListFragBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MessageListFragment : BaseFragment() {

    companion object {
        fun newInstance(type: Int? = 1): MessageListFragment {
            val instance = MessageListFragment()
            instance.arguments = bundleOf("type" to type)
            return instance
        }
    }

    private val mType by lazy {
        // Read once, on first use. A missing arguments bundle leaves this null, which loadData
        // treats as 1.
        arguments?.getInt("type", 1)
    }

    private var _binding: MessageListFragBinding? = null
    /**
     * Valid only from onCreateView until onDestroy; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    val viewModel: MessageViewModel by lazy { MessageViewModel(ServiceLocator.getUserRepository()) }
    private val adapter: MessageListAdapter by lazy { MessageListAdapter() }
    private lateinit var stateHelper: StatusHelper
    private var listener: SelectionListener? = null
    private val viewDisposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = MessageListFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        subscribe()
        setupItemClick()
    }

    /**
     * 加载数据
     */
    override fun loadData() {
        // The type is set before refresh, so the first request uses it.
        viewModel.setPage(mType ?: 1)
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clear()
        // Clearing here stops the stream callbacks that use the binding once the view is gone, and
        // clear leaves the CompositeDisposable usable for the next subscribe.
        viewDisposables.clear()
    }

    private fun setupItemClick() {
        binding.messageListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps change the selection only in edit mode; otherwise they do nothing here.
                if (this@MessageListFragment.adapter.isEditMode) {
                    this@MessageListFragment.adapter.toggleSelection(position)
                }
            }
        })
    }

    private fun subscribe() {
        viewDisposables.add(
                viewModel.getMessageObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer(this::setupList)))
        // Each selection count is passed to the listener together with the current number of rows.
        viewDisposables.add(adapter.observeSelectedCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { count -> count?.let { dispatchSelection(it) } }))
        // Pull-to-refresh is turned off while the adapter is in edit mode.
        viewDisposables.add(adapter.observeEditMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { isEdit -> binding.messageListRefresh.isEnabled = !isEdit }))

    }

    private fun dispatchSelection(count: Int) {
        listener?.onSelectionChanged(count, adapter.getDataSize())
    }

    private fun initViews() {
        binding.messageListRefresh.setScollUpChild(binding.messageListView)
        binding.messageListRefresh.setOnRefreshListener {
            // Refresh and load-more are both ignored in edit mode, so the rows cannot change under
            // a selection.
            if (adapter.isEditMode.not()) viewModel.refresh()
        }
        binding.toolbar.setTitle(R.string.message_toolbar_title)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        adapter.setHasStableIds(true)
        binding.messageListView.adapter = adapter
        binding.messageListView.layoutManager = LinearLayoutManager(context)
        adapter.setOnLoadMoreListener({
            if (adapter.isEditMode.not()) {
                // The offset of the next page is the number of rows already held: with 20 rows,
                // loadPage(20) is requested.
                viewModel.loadPage(adapter.getDataSize())
            }
        }, binding.messageListView)
        stateHelper = StatusHelper(binding.messageListStatus).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
            setRetryListener(View.OnClickListener {
                // Retry resets the status view, clears the view model and starts a fresh refresh.
                this@MessageListFragment.showLoading()
                viewModel.clear()
                viewModel.refresh()
            })
        }
    }

    private fun setupList(resource: ComponentResource<MessageData>) {
        when (resource.state) {
            ResourceState.Success -> {
                // Only Success with a non-null list reaches handleData; states other than Success,
                // Error and Idle are ignored.
                resource.data?.list?.run { this@MessageListFragment.handleData(this) }
            }
            is ResourceState.Error -> handleError(resource.state)
            ResourceState.Idle -> showLoading()
            else -> {}
        }
    }

    private fun handleError(error: ResourceState.Error) {
        // The network-error screen shows only when there are no rows; otherwise the rows stay
        // visible and only the toast and the load-more failure report the error.
        if (adapter.data.size == 0) stateHelper.showNetworkError()
        ToastUtils.showToast(context, getErrorMessage(requireContext(), error.code, error.message))
        adapter.loadMoreFail()
        binding.messageListRefresh.isRefreshing = false
    }


    fun handleData(data: List<NewMessage>) {
        adapter.loadMoreComplete()
        // An empty result shows the empty state when there are no rows, and otherwise marks the
        // end of the list.
        if (data.isEmpty()) {
            if (adapter.data.size == 0) stateHelper.layout.showEmpty()
            else {
                stateHelper.showContent()
                adapter.loadMoreEnd()
            }
        } else {
            stateHelper.showContent()
            // While the swipe indicator shows, the result replaces the rows; otherwise it is
            // appended, so the first load into an empty adapter and each load-more both add to the
            // end, for example 20 rows plus a page of 10 gives 30.
            if (binding.messageListRefresh.isRefreshing) adapter.setNewData(data)
            else adapter.addData(data)
        }
        // Reset on every path, so the indicator stops after any result.
        binding.messageListRefresh.isRefreshing = false
    }

    private fun showLoading() {
        stateHelper.resetState()
    }

    interface SelectionListener {
        fun onSelectionChanged(count: Int, totalSize: Int)
    }
}
