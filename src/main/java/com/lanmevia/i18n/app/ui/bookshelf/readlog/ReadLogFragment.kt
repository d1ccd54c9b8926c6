/*
 * Shows the reading-history list and lets the user open, inspect or delete the books in it. Book
 * lists come from the ReadLogViewModel stream, and submitBooks diffs them into the adapter and
 * switches the status layout between content and empty. Edit-mode commands arrive through a
 * ShelfEditStatusViewModel shared at activity scope and are applied by onShelfEditEvent.
 * selectedIds holds the book ids of checked rows and is shared by row taps, the delete button and
 * select-all handling. The view model is built in onAttach, and views and listeners are set up in
 * onViewCreated. The first refresh happens in onResume, and subscriptions and the login receiver
 * are released in onDestroyView.
 */
package com.lanmevia.i18n.app.ui.bookshelf.readlog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.MainActivity
import com.lanmevia.i18n.app.ui.bookdetail.BookDetailActivity
import com.lanmevia.i18n.app.ui.bookdetail.index.BookIndexActivity
import com.lanmevia.i18n.app.ui.bookshelf.BookInfoDialog
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.bookshelf2.BookDiffCallback
import app.bookshelf2.ShelfEditStatusViewModel
import app.job.JobScheduler
import app.rx.checked.CheckedExtension
import app.service.ServiceLocator
import app.ui.binding.ReadlogFragBinding
import app.ui.dimen.DimenUtil
import util.system.device.haptic.VibrateUtils as HapticFeedbackHelp
import app.ui.status.StatusHelper
import app.util.HeaderAdapterObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ReadLogFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment and anything else using the same activity get one
     * shared instance. It is lazy so that requireActivity runs only on first use, after the
     * fragment is attached.
     */
    private val shelfEditViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ShelfEditStatusViewModel.Factory(),
        )[ShelfEditStatusViewModel::class.java]
    }
    private lateinit var recyclerView: RecyclerView
    private lateinit var viewModel: ReadLogViewModel

    private lateinit var adapter: ReadLogAdapter
    private var rootView: View? = null
    private var binding: ReadlogFragBinding? = null
    private lateinit var stateHelper: StatusHelper
    /**
     * Makes onResume refresh once per view. onDestroyView resets it, so a recreated view loads
     * again.
     */
    private var dataLoaded: Boolean = false
    /**
     * Holds the two subscriptions made in observeData; onDestroyView disposes them.
     */
    var disposables = CompositeDisposable()

    // 用来收集选中的数据
    private val selectedIds = mutableSetOf<Int>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built directly, not through ViewModelProvider, so its lifetime follows attach and
        // detach; onDetach calls clear on it.
        viewModel =
            ReadLogViewModel(
                repository = ServiceLocator.getBookDetailRepository(),
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReadlogFragBinding.inflate(inflater, container, false)
        // Registered once per created view and unregistered in onDestroyView, so login broadcasts
        // are handled only while a view exists.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(loginReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val vg = rootView?.parent
        if (vg != null && rootView != null) {
            (vg as ViewGroup).removeView(rootView)
        }
        disposables.dispose()
        // After this, getBinding throws until onCreateView runs again.
        binding = null
        dataLoaded = false
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(loginReceiver)
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            viewModel.refresh()
            dataLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        observeData()
        // Runs on every view creation, not only the first.
        JobScheduler.scheduleBookHistoryPush()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById<RecyclerView>(R.id.readlog_list)
        adapter = ReadLogAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.openLoadAnimation()
        adapter.setHeaderAndEmpty(true)
        recyclerView.addItemDecoration(TopOffsetDecoration())
        recyclerView.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Only taps on the child with id book_item_add delete. The adapter's item id is
                // passed on as the book id.
                if (view?.id == R.id.book_item_add) {
                    viewModel.deleteBook(this@ReadLogFragment.adapter.getItemId(position).toInt())
                }
            }
        })
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (this@ReadLogFragment.adapter.editMode) {
                    true -> {

                        // In edit mode a tap flips the row's checked flag and keeps selectedIds in
                        // step, adding the book id when checked and removing it when unchecked.
                        val item = this@ReadLogFragment.adapter.data[position] as CheckedExtension
                        item.checked = !item.checked
                        if (item.checked) {
                            val extensionId = item.state?.extension?.bookId ?: -1
                            selectedIds.add(extensionId)
                        } else {
                            item.state?.extension?.bookId?.let {
                                selectedIds.remove(it)
                            }
                        }

                        // Example: with 3 rows, checking the third of 3 makes the counts equal, so
                        // cancel-all is emitted; with 2 of 3 checked, select-all is emitted.
                        if (selectedIds.size == this@ReadLogFragment.adapter.data.size) {
                            shelfEditViewModel.emitCancelAll()
                        } else {
                            shelfEditViewModel.emitSelectAll()
                        }
                        updateSelectAllState()
                        // Only this row is redrawn so that its check mark updates.
                        this@ReadLogFragment.adapter.notifyItemChanged(position)
                    }

                    false -> {
                        // Outside edit mode a tap logs a recents_book event with the book id. It
                        // then opens the reader at chapterId -1 with skipFirst set.
                        val bookId = this@ReadLogFragment.adapter.getItemId(position)

                        val eventArguments = HashMap<String, String>()
                        eventArguments["book_id"] = bookId.toString()
                        AnalyticsSdk.logEvent(
                            "recents_book",
                            ServiceLocator.getUserId(),
                            eventArguments
                        )
                        group.deny.app.reader.ReaderActivity.startReader(
                            requireContext(),
                            bookId = adapter.getItemId(position).toInt(),
                            chapterId = -1,
                            skipFirst = true,
                        )
                    }
                }

            }
        })
        // 长按事件
        recyclerView.addOnItemTouchListener(BookLongClickListener())

        getBinding().deleteButton.setOnClickListener {
            // The ids are copied to an array before selectedIds is cleared below, so the delete
            // call gets the full selection.
            val itemsToDelete = selectedIds.toIntArray()
            viewModel.deleteBooks(*itemsToDelete)
            // When every row was selected, the shared history select-all state is toggled as well.
            if (selectedIds.size == adapter.data.size) {
                shelfEditViewModel.toggleHistorySelectAll()
            }
            // 2. 清空选中状态
            selectedIds.clear()
            updateSelectAllState()

        }
        val statusLayout = getBinding().statusLayout
        stateHelper = StatusHelper(statusLayout).also {
            it.showEmptyWithAction(
                R.drawable.img_list_empty_book,
                getString(R.string.state_shelf_list_empty)
            ) {
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).selectTab(1)
                }
            }
        }
    }
    /**
     * Compares the selection size with the row count. Example: 5 of 5 selected emits cancel-all,
     * while 2 of 5 emits select-all. The delete label uses one color when anything is selected and
     * another when nothing is.
     */
    private fun updateSelectAllState() {
        val selectCount = selectedIds.size
        if (selectCount == adapter.data.size) {
            shelfEditViewModel.emitCancelAll()
        } else {
            shelfEditViewModel.emitSelectAll()
        }
        if (selectedIds.isNotEmpty()) {
            getBinding().deleteText.setTextColor(Color.parseColor("#4b4b4b"))
        } else {
            getBinding().deleteText.setTextColor(Color.parseColor("#b9b9b9"))
        }
    }

    /**
     * On an empty adapter the books are simply appended. Otherwise a DiffUtil result is computed
     * from the old and new state lists, and the resulting changes are sent through
     * HeaderAdapterObserver instead of redrawing the whole list. Afterwards the status layout and
     * the shared model's empty flag follow the new row count.
     */
    private fun submitBooks(books: List<CheckedExtension>) {
        if (adapter.data.isEmpty()) {
            adapter.addData(books)
        } else {
            val diffCallback =
                BookDiffCallback(adapter.data.map { it.state }, books.map { it.state })
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The backing list is replaced before dispatch, so the change notifications apply to
            // rows that already hold the new books.
            adapter.data.clear()
            adapter.data.addAll(books)
            diffResult.dispatchUpdatesTo(HeaderAdapterObserver(adapter))
        }
        if (adapter.data.isNotEmpty()) {
            stateHelper.showContent()
        } else {
            // An empty list shows the empty view that initView filled in.
            stateHelper.layout.showEmpty()
        }

        shelfEditViewModel.setHistoryEmpty(adapter.data.isEmpty())
    }

    private fun observeData() {
        // List emissions move to the main thread because submitBooks touches the adapter and
        // views.
        disposables.add(
            viewModel.observeReadLogList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    submitBooks(it)
                },
        )
        // No observeOn here, so edit commands run on whatever thread emits them.
        disposables.add(
            shelfEditViewModel
                .observeStatus()
                .doOnNext {
                    onShelfEditEvent(it)
                }
                .subscribe(),
        )
    }


    /**
     * Command 1 unchecks everything, 10 toggles select-all and 11 toggles edit mode; other values
     * are ignored.
     */
    private fun onShelfEditEvent(cmd: Int) {
        when (cmd) {
            // 取消编辑: uncheck everything
            1 -> {
                // map is used only for its side effect of clearing every checked flag.
                adapter.data.map { it.checked = false }
                adapter.notifyDataSetChanged()
                selectedIds.clear()
            }

            // toggle select all
            10 -> {
                // If everything is selected, the selection is cleared. Otherwise every row with a
                // state is checked and its id added. Example: 4 rows with 1 selected end with all
                // 4 checked and selectedIds holding 4 ids.
                if (selectedIds.size == adapter.data.size) {
                    selectedIds.clear()
                    adapter.data.map { it.checked = false }
                } else {
                    val list = adapter.data.filter { it.state != null }
                    list.map {
                        it.checked = true
                        selectedIds.add(it.state?.extension!!.bookId)
                    }
                }
                updateSelectAllState()
                adapter.notifyDataSetChanged()
            }

            // toggle edit mode
            11 -> {
                // The edit controls are shown only while the shared model reports history
                // select-all.
                getBinding().shelfEditGroup.visibility =
                    if (shelfEditViewModel.isHistorySelectAll()) View.VISIBLE else View.GONE
                adapter.toggleEditMode()
                updateSelectAllState()
            }
        }
    }

    /**
     * Rows without a state are ignored. For the others a haptic pulse plays and a BookInfoDialog
     * opens, and each of its callbacks receives the bound book.
     */
    inner class BookLongClickListener : OnItemLongClickListener() {
        override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val checkedExtension = this@ReadLogFragment.adapter.data[position] as CheckedExtension
            val bookAndExtension = checkedExtension.state ?: return
            HapticFeedbackHelp.vibrate(requireContext())
            val bookInfoDialog = BookInfoDialog(requireContext()).apply {
                setOnOpenDetail {
                    val eventArguments = HashMap<String, String>()
                    eventArguments["book_id"] = it.book.id.toString()
                    AnalyticsSdk.logEvent(
                        "bookshelf_book_detail",
                        ServiceLocator.getUserId(),
                        eventArguments
                    )
                    BookDetailActivity.launcher.launch(requireContext(), it.book.id)
                }
                setOnOpenCatalog {
                    BookIndexActivity.start(requireContext(), it.book.id)
                }
                setOnDelete {
                    // A single book is deleted through the same multi-id call that the delete
                    // button uses.
                    viewModel.deleteBooks(it.book.id)
                }
                setOnReadNow {
                    val eventArguments = HashMap<String, String>()
                    eventArguments["book_id"] = it.book.id.toString()
                    AnalyticsSdk.logEvent(
                        "recents_book",
                        ServiceLocator.getUserId(),
                        eventArguments
                    )
                    // Mirrors the normal tap path: it logs recents_book and opens the reader at
                    // chapterId -1 with skipFirst set.
                    group.deny.app.reader.ReaderActivity.startReader(
                        requireContext(),
                        bookId = it.book.id,
                        chapterId = -1,
                        skipFirst = true,
                    )
                }
            }
            // The book is bound with the flag set to false.
            bookInfoDialog.bindBook(bookAndExtension, false)
        }
    }

    companion object {
        fun createFragment(): Fragment {
            return ReadLogFragment()
        }
    }

    private val loginReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Clearing before refreshing makes the list reload after a login broadcast.
            viewModel.clear()
            viewModel.refresh()
        }
    }

    /**
     * Adds a 9 dp top gap only to the item at adapter position 0; other items keep the default
     * offsets.
     */
    class TopOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val vh = parent.getChildAdapterPosition(view)
            if (vh == 0) {
                outRect.top = DimenUtil.dpToPx(9)
            }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the non-null
     * assertion throws.
     */
    private fun getBinding(): ReadlogFragBinding {
        return binding!!
    }
}
