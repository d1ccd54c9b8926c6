/*
 * Shows the user's bookshelf as a list or a grid, with a recommendation grid and an activity
 * banner above it, and an edit mode for selecting and deleting books. onAttach builds the
 * ShelfViewModel and applies the saved sort order, which starts a load. onViewCreated builds the
 * views before observeViewModel subscribes to the shelf, recommendation, banner and edit-status
 * streams, because every callback touches the adapters and the binding. Edit commands come as
 * integer codes from a ShelfEditStatusViewModel scoped to the activity. checkedItems holds the
 * selected book ids and is kept in step with each entry's checked flag.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.evbetor.app.widget.ActOperationBannerView
import com.evbetor.app.widget.CatchErrorGridManager
import com.evbetor.app.widget.CatchErrorLinearManager
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity
import com.lanmevia.i18n.app.ui.bookshelf.BookInfoDialog

import androidx.lifecycle.ViewModelProvider

import group.deny.app.reader.ReaderActivity

import analytics.Analytics

import app.job.JobScheduler
import app.service.ServiceLocator
import app.util.HeaderAdapterObserver
import app.ui.status.StatusHelper
import app.book.model.ActOperation
import app.book.model.ActOperationList
import app.book.model.BookAndExtension
import app.book.model.RecommendGroup
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.ui.binding.ShelfFragBinding
import app.base.navigation.NavigationRouter
import app.bookshelf2.BookDiffCallback
import app.bookshelf2.ShelfEditStatusViewModel
import app.rx.checked.CheckedExtension
import app.rx.checked.GridSpacingDecoration

import util.system.device.haptic.VibrateUtils as Vibrator

class ShelfFragment : Fragment() {

    /**
     * Created in onAttach, so it exists before any view callback or subscription uses it.
     */
    private lateinit var viewModel: ShelfViewModel
    private lateinit var adapter: ShelfAdapter
    private lateinit var recommendAdapter: ShelfRecommendAdapter
    private lateinit var listManager: RecyclerView.LayoutManager
    private lateinit var gridManager: RecyclerView.LayoutManager
    private lateinit var stateHelper: StatusHelper
    /**
     * Set in onCreateView and cleared in onDestroyView, so views are reachable only while the
     * fragment has a view.
     */
    private var _binding: ShelfFragBinding? = null

    /**
     * Set on the first onResume after a view is created and reset in onDestroyView, so each new
     * view loads the shelf once.
     */
    private var loaded = false

    /**
     * Holds every subscription made in observeViewModel; onDestroyView clears it, and because
     * clear() keeps the composite usable, a recreated view can add new subscriptions to it.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Book ids of the entries checked in edit mode; a checked entry whose book id is null is
     * stored as -1.
     */
    private val checkedItems: MutableSet<Int> = mutableSetOf()

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other screens of the same activity that ask for this ViewModel
     * share its edit state.
     */
    private val editStatusViewModel by lazy {
        ViewModelProvider(requireActivity(), ShelfEditStatusViewModel.Factory())
            .get(ShelfEditStatusViewModel::class.java)
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so a login broadcast triggers
     * a full reload only while the view exists.
     */
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadData()
        }
    }

    /**
     * The banner is shown only when total is positive and the list has items; otherwise it is
     * hidden. Each shown operation logs one exposure event under the same id 18 that the banner
     * click handler uses.
     */
    private fun bindActBanner(data: ActOperationList) {
        if (data.total > 0 && !data.list.isNullOrEmpty()) {
            val items = arrayListOf<ActOperationBannerView.BannerItem<ActOperation>>()
            data.list.forEach {
                Analytics.trackExposure(
                    18.toString(),
                    it.id.toString()
                )
                items.add(ActOperationItem(it))
            }
            binding.shelfActOperationBanner.setData(items)
            binding.shelfActOperationBanner.visibility = View.VISIBLE
        } else {
            binding.shelfActOperationBanner.visibility = View.GONE
        }
    }

    /**
     * Adapts an ActOperation to the banner's item interface; the banner shows its image and hands
     * the operation back on click.
     */
    class ActOperationItem(val operation: ActOperation) :
        ActOperationBannerView.BannerItem<ActOperation> {
        override fun getItem(): ActOperation {
            return operation
        }

        override fun getImageUrl(): String? {
            return operation.image
        }

    }

    /**
     * The layout manager and the adapter's display mode change together, 1 for the linear list and
     * 2 for the grid, so the item views match the layout.
     */
    private fun switchLayoutManager(linear: Boolean) {
        if (linear) {
            binding.shelfList.layoutManager = listManager
            adapter.setDisplayMode(1)
        } else {
            binding.shelfList.layoutManager = gridManager
            adapter.setDisplayMode(2)
        }
    }

    /**
     * Stores the order on the ViewModel and then reloads, so the new order is used for the next
     * fetch.
     */
    private fun setSortByReadTime(sortByReadTime: Boolean) {
        viewModel.defaultOrder = sortByReadTime
        reloadData()
    }

    /**
     * Shelf, recommendation and banner results are moved to the main thread before they touch
     * views. The edit-status stream is handled on whatever thread emits it.
     */
    private fun observeViewModel() {
        val invalidate = viewModel.observeBookshelf()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                updateBooks(it)
            }

        disposables.add(invalidate)

        val mRecommendInvalidate = viewModel.observeRecommend()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                bindRecommend(it)
            }

        disposables.add(mRecommendInvalidate)

        val statusSubscribe = editStatusViewModel.observeStatus()
            .doOnNext {
                handleEditAction(it)
            }.subscribe()

        disposables.add(statusSubscribe)

        val actOperationSubscribe = viewModel.observeActOperation()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                bindActBanner(it)
            }

        disposables.add(actOperationSubscribe)
    }

    /**
     * Must run before observeViewModel, because the subscriber callbacks use adapter,
     * recommendAdapter and stateHelper.
     */
    private fun initViews() {
        recommendAdapter = ShelfRecommendAdapter()
        binding.recommendList.layoutManager = CatchErrorGridManager(context, 3)
        binding.recommendList.adapter = recommendAdapter
        // Adds the spacing decoration only when none is attached, so spacing does not stack.
        if (binding.recommendList.itemDecorationCount == 0) {
            binding.recommendList.addItemDecoration(GridSpacingDecoration())
        }

        adapter = ShelfAdapter()
        listManager = CatchErrorLinearManager(requireContext())
        gridManager = CatchErrorGridManager(context, 3)
        // The saved layout defaults to grid; for example, a missing "shelf_adapter_grid" key reads
        // as true, which gives switchLayoutManager(false).
        val pref = requireActivity().getSharedPreferences("shelf_setting_sp", Context.MODE_PRIVATE)
        val isGrid = pref.getBoolean("shelf_adapter_grid", true)
        if (isGrid) {
            switchLayoutManager(false)
        } else {
            switchLayoutManager(true)
        }

        binding.recommendList.adapter = recommendAdapter
        binding.shelfList.adapter = adapter
        adapter.openLoadAnimation()
        if (binding.shelfList.itemDecorationCount == 0) {
            binding.shelfList.addItemDecoration(GridSpacingDecoration())
        }

        binding.shelfList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Inside these listeners the parameter named adapter shadows the field, so the
                // fragment's ShelfAdapter is reached through this@ShelfFragment.
                if (this@ShelfFragment.adapter.isEditMode) {
                    //  is edit mode
                    if (this@ShelfFragment.adapter.data[position].state == null) {
                        return
                    }
                    // check
                    val item = this@ShelfFragment.adapter.data[position]
                    // Flips the entry's flag and mirrors it into checkedItems, then refreshes the
                    // select-all state and redraws only this row.
                    item.checked = !item.checked
                    if (item.checked) {
                        checkedItems.add(item.state?.extension?.bookId ?: -1)
                    } else {
                        checkedItems.remove(item.state?.extension?.bookId)
                    }
                    updateCheckedState()
                    this@ShelfFragment.adapter.notifyItemChanged(position)
                } else {
                    // Outside edit mode, a tap on an entry without a state asks MainActivity, when
                    // that is the host, to select tab 1.
                    if (this@ShelfFragment.adapter.data[position].state == null) {
                        if (requireActivity() is MainActivity) {
                            (requireActivity() as MainActivity).selectTab(1)
                        }
                    } else {
                        val bookId = this@ShelfFragment.adapter.data[position].state?.book?.id
                        val map = HashMap<String, String>()
                        map["book_id"] = bookId.toString()
                        AnalyticsSdk.logEvent("favorite_book", ServiceLocator.userId, map)
                        // The reader is opened with the item id from the adapter that reported the
                        // touch, converted to Int.
                        ReaderActivity.startReader(requireContext(), adapter.getItemId(position).toInt(), -1, true)
                    }
                }
            }

        })

        binding.shelfList.addOnItemTouchListener(object : OnItemLongClickListener() {
            override fun onSimpleItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // A long press does nothing in edit mode or on an entry without a state; otherwise
                // it vibrates and opens a dialog for that book.
                if (!this@ShelfFragment.adapter.isEditMode) {
                    val book = this@ShelfFragment.adapter.data[position].state
                    if (book != null) {
                        Vibrator.vibrate(requireContext())
                        BookInfoDialog(requireContext()).run {
                            setOnOpenDetail {
                                val m = HashMap<String, String>()
                                m["book_id"] = it.book.id.toString()
                                AnalyticsSdk.logEvent("bookshelf_book_detail", ServiceLocator.userId, m)
                                BookDetailActivity.launcher.launch(
                                    requireContext(),
                                    it.book.id
                                )
                            }
                            setOnOpenCatalog {
                                BookIndexActivity.start(
                                    requireContext(), it.book.id
                                )
                            }
                            setOnDelete {
                                // Deletes only this book through the ViewModel; the new shelf
                                // contents come back through observeBookshelf.
                                viewModel.deleteBooks(it.book.id)
                            }
                            setOnReadNow {
                                val m = HashMap<String, String>()
                                m["book_id"] = it.book.id.toString()
                                AnalyticsSdk.logEvent("favorite_book", ServiceLocator.userId, m)
                                ReaderActivity.startReader(requireContext(), it.book.id, -1, true)
                            }
                            // The handlers are set before bindBook is called, and each one
                            // receives the bound book.
                            bindBook(book)
                        }
                    }
                }
            }
        })

        binding.recommendList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val m = HashMap<String, String>()
                m["book_id"] = recommendAdapter.data[position].id.toString()
                AnalyticsSdk.logEvent("bookshelf_recommend_book", ServiceLocator.userId, m)
                // Logs the id from the recommended item's data, while the detail screen is opened
                // with the adapter's item id.
                BookDetailActivity.launcher.launch(requireContext(), recommendAdapter.getItemId(position).toInt())
            }

        })

        // Deletes every checked id in one call, then empties the selection and refreshes the
        // select-all label and the delete text color.
        binding.delete.setOnClickListener {
            viewModel.deleteBooks(*checkedItems.toIntArray())
            // Calls toggleAllSelected when the checked count is exactly one below the entry count,
            // for example 4 checked out of 5 entries.
            if (checkedItems.size == adapter.data.size - 1) {
                editStatusViewModel.toggleAllSelected()
            }
            checkedItems.clear()
            updateCheckedState()
        }

        stateHelper = StatusHelper(binding.shelfListStatus)
        binding.shelfActOperationBanner.setOnItemClickListener(object :
            ActOperationBannerView.OnBannerClickListener {
            override fun onItemClick(view: View?, position: Int, item: Any?) {
                val operation = item as ActOperation
                // When openUrl returns false, the login screen is started instead; the click is
                // logged either way.
                val success = NavigationRouter().openUrl(requireContext(), operation.url)
                Analytics.trackClick(
                    18.toString(),
                    operation.id.toString()
                )
                if (!success) {
                    LoginActivity.start(context)
                }
            }
        })
    }

    /**
     * Picks the select-all action from the counts: with 5 entries and 5 checked it emits
     * cancel-all, and with 4 checked it emits select-all. The delete label is dark when anything
     * is checked and light grey when nothing is.
     */
    private fun updateCheckedState() {
        // check item size == shelf size
        "mCheckedItem.size :" + checkedItems.size + "---" + adapter.data.size
        if (checkedItems.size == adapter.data.size) {
            // emit cancel all
            editStatusViewModel.emitCancelAll()
        } else {
            // emit select all
            editStatusViewModel.emitSelectAll()
        }
        if (checkedItems.isNotEmpty()) {
            binding.deleteText.setTextColor(Color.parseColor("#4b4b4b"))
        } else {
            binding.deleteText.setTextColor(Color.parseColor("#b9b9b9"))
        }
    }

    /**
     * Clears the ViewModel before loading, so the fetch starts from a clean state.
     */
    private fun reloadData() {
        viewModel.clear()
        viewModel.loadBookshelf()
    }

    /**
     * On the first result the items are appended directly. After that, the change is computed from
     * the BookAndExtension states of the old and new lists.
     */
    private fun updateBooks(netItems: List<CheckedExtension>) {
        val oldData: MutableList<CheckedExtension> = adapter.data
        if (oldData.isEmpty()) {
            adapter.addData(netItems)
        } else {
            // 同步书籍id列表
            val old = ArrayList<BookAndExtension?>()
            for (extension in oldData) {
                old.add(extension.state)
            }
            val new = ArrayList<BookAndExtension?>()
            for (extension in netItems) {
                new.add(extension.state)
            }

            val diffResult: androidx.recyclerview.widget.DiffUtil.DiffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(BookDiffCallback(old, new))

            // The data is replaced in place before the diff is dispatched, so the adapter already
            // holds the new items when HeaderAdapterObserver passes on the notifications.
            adapter.data.clear()
            adapter.data.addAll(netItems)

            diffResult.dispatchUpdatesTo(HeaderAdapterObserver(adapter))
        }
        if (netItems.isEmpty()) {
            stateHelper.showLoading()
        } else {
            stateHelper.showContent()
        }

        stateHelper.showContent()

        // check loading count equal 0 -> isEmpty?
        // then show recommend
        // else hide recommend
        editStatusViewModel.setShelfEmpty(adapter.data.size <= 0)
        // If no recommendations are loaded yet, they are requested and bindRecommend sets the
        // visibility later. Otherwise the group is shown only with at most 10 entries, outside
        // edit mode, and with recommendations present, so 11 entries hide it.
        if (recommendAdapter.data.isEmpty()) {
            viewModel.requestRecommend()
        } else {
            binding.recommendGroup.visibility =
                if ((adapter.data.size <= 10 && !adapter.isEditMode && recommendAdapter.data.isNotEmpty())) View.VISIBLE else View.GONE
        }
    }

    /**
     * Action codes: 1 unchecks all and restores the banner; 2 selects or clears all; 3 toggles
     * edit mode; 4 and 5 set sorting by read time on or off; 6 shows the grid and 7 shows the
     * list.
     */
    private fun handleEditAction(action: Int) {
        when (action) {
            1 -> {
                // Clears every flag and the id set together, so checkedItems and the rows stay in
                // step.
                adapter.data.map {
                    it.checked = false
                }
                adapter.notifyDataSetChanged()
                checkedItems.clear()
                binding.shelfListViewGroup.pageScroll(0)
                binding.shelfActOperationBanner.visibility =
                    if (binding.shelfActOperationBanner.getBannerCount() > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            }
            6 -> {
                switchLayoutManager(false)
            }
            7 -> {
                switchLayoutManager(true)
            }
            4 -> {
                setSortByReadTime(true)
            }
            5 -> {
                setSortByReadTime(false)
            }
            3 -> {
                // Here isAllSelected() decides both the edit panel and the recommendation group,
                // which can only show when it is false and the same size and data rules as
                // updateBooks hold.
                binding.shelfEditGroup.visibility = if (editStatusViewModel.isAllSelected()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.recommendGroup.visibility = if (!editStatusViewModel.isAllSelected() &&
                    (adapter.data.size <= 10 && recommendAdapter.data.isNotEmpty()) ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                binding.shelfListViewGroup.pageScroll(0)
                // Edit mode is toggled after the visibility changes, and updateCheckedState runs
                // afterwards so the select-all state matches the current selection.
                adapter.toggleEditMode()
                updateCheckedState()
                if (editStatusViewModel.isAllSelected()) {
                    binding.shelfActOperationBanner.visibility = View.GONE
                } else {
                    binding.shelfActOperationBanner.visibility =
                        if (binding.shelfActOperationBanner.getBannerCount() > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
            }
            2 -> {
                // If every entry is already checked, everything is cleared. Otherwise only entries
                // with a state are checked and their book ids added, so entries without a state
                // never enter the selection.
                if (checkedItems.size == adapter.data.size) {
                    checkedItems.clear()
                    adapter.data.map {
                        it.checked = false
                    }
                } else {
                    adapter.data.filter {
                        it.state != null
                    }.map {
                        it.checked = true
                        checkedItems.add(it.state?.extension?.bookId!!)
                    }
                }
                updateCheckedState()
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun bindRecommend(data: RecommendGroup) {
        val recommendList = data.data
        recommendAdapter.openLoadAnimation()
        // Replaces the whole recommendation list, then applies the same visibility rule used in
        // updateBooks.
        recommendAdapter.setNewData(recommendList)
        binding.recommendTitle.text = data.name
        binding.recommendGroup.visibility =
            if ((adapter.data.size <= 10 && !adapter.isEditMode && recommendAdapter.data.isNotEmpty())) View.VISIBLE else View.GONE
        // When the recommendations are visible, the status view switches to content so that they
        // are not hidden behind a loading or empty state.
        if (binding.recommendGroup.visibility == View.VISIBLE) {
            stateHelper.showContent()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ViewModel is built by hand from ServiceLocator repositories, so it is tied to this
        // fragment instance and is recreated on each attach.
        viewModel = ShelfViewModel(
            ServiceLocator.getBookDetailRepository(),
            ServiceLocator.getRecommendRepository(),
            ServiceLocator.getBenefitsRepository()
        )

        val pref = requireActivity().getSharedPreferences(
            "shelf_setting_sp",
            Context.MODE_PRIVATE
        )

        // A missing preference defaults to sorting by read time. Applying it here also starts a
        // clear-and-load through reloadData.
        val sort = pref.getBoolean("shelf_sort_read_time", true)

        setSortByReadTime(sort)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ShelfFragBinding.inflate(inflater, container, false)
        // Listens for the login action on the local broadcast manager, which delivers only
        // broadcasts sent inside this app.
        val loginFilter = IntentFilter("elritix.intent.action.USER_LOGIN")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, loginFilter)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but leaves the composite usable for the next
        // view.
        disposables.clear()
        _binding = null
        // Resetting the flag makes onResume load the shelf again for a recreated view.
        loaded = false
        // Pairs with the registration in onCreateView, so the receiver is never registered twice.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the ViewModel once the fragment leaves its host.
        viewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Loads only once per view, so returning to the screen does not refetch.
        if (!loaded) {
            viewModel.loadBookshelf()
            loaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs before observeViewModel so that the first emitted result finds the
        // adapters and status helper ready.
        initViews()
        JobScheduler.scheduleBookshelfPull()
        observeViewModel()
    }
}
