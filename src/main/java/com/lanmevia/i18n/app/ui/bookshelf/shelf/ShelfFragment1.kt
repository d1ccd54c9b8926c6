/*
 * Shows the user's bookshelf as a list or three-column grid, with a row of recommended books and a
 * banner of activity items, and runs the shelf's edit mode for selecting and deleting books. On
 * attach the fragment builds its own ShelfViewModel. On view creation it sets up adapters and
 * listeners, then subscribes to the bookshelf, recommendation and activity streams, which are
 * applied on the main thread. Edit commands arrive as integer codes from an activity-scoped
 * ShelfEditStatusViewModel and are handled by handleEditAction, while checkedIds collects the book
 * ids chosen for deletion. Sort order and layout mode come from the shelf_setting_sp preferences,
 * and a local login broadcast triggers a full reload.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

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
import analytics.Analytics
import app.analytics.AnalyticsHelper as AnalyticsSdk
import app.base.navigation.NavigationRouter
import app.book.model.ActOperation
import app.book.model.ActOperationList
import app.book.model.BookAndExtension as BookshelfState
import app.book.model.RecommendBook
import app.book.model.RecommendGroup
import app.bookshelf2.BookDiffCallback
import app.bookshelf2.ShelfEditStatusViewModel
import app.display.DisplayUtils
import app.job.JobScheduler
import app.rx.checked.CheckedExtension
import app.service.ServiceLocator
import app.ui.binding.ShelfFragBinding
import util.system.device.haptic.VibrateUtils
import app.ui.status.StatusHelper
import app.util.HeaderAdapterObserver
import group.deny.app.reader.ReaderActivity

class ShelfFragment1 : Fragment() {
  /**
   * Built directly in onAttach rather than through a ViewModelProvider, so it lives from attach to
   * onDetach, where clear() is called.
   */
  private lateinit var mViewModel: ShelfViewModel

  companion object {
    fun newInstance(): Fragment {
      return ShelfFragment1()
    }
  }

  /**
   * Holds CheckedExtension items; an item whose state is null can't be selected in edit mode, and
   * tapping it outside edit mode asks MainActivity to switch to tab 1.
   */
  private lateinit var mAdapter: ShelfAdapter

  private lateinit var mRecommendAdapter: ShelfRecommendAdapter

  /**
   * Both managers are created once per view in ensureView and swapped onto shelfList by
   * applyLayoutMode, so switching layouts never builds a new manager.
   */
  private lateinit var mListManager: RecyclerView.LayoutManager

  private lateinit var mGridManager: RecyclerView.LayoutManager


  private lateinit var mStateHelper: StatusHelper

  /**
   * Non-null only between onCreateView and onDestroyView; mBinding throws if read outside that
   * window.
   */
  private var _binding: ShelfFragBinding? = null
  private val mBinding get() = _binding!!
  /**
   * Makes onResume load the shelf only once per view; onDestroyView resets it, so a recreated view
   * loads again.
   */
  private var isCreated = false

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * Book ids ticked in edit mode; delete sends them all to deleteBooks and then empties the set.
   */
  private val checkedIds = mutableSetOf<Int>()
  /**
   * Scoped to the activity, so every component that asks the same activity for this view model
   * shares its edit status and commands.
   */
  private val mShelfEditStatusViewModel by lazy {
    ViewModelProvider(requireActivity(), ShelfEditStatusViewModel.Factory()).get(ShelfEditStatusViewModel::class.java)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mViewModel = ShelfViewModel(
      ServiceLocator.getBookDetailRepository(),
      ServiceLocator.getRecommendRepository(),
      ServiceLocator.getBenefitsRepository()
    )
    // Reads the saved sort choice, defaulting to true when it was never stored, and applies it
    // before any view exists.
    setSortOrder(
      requireActivity().getSharedPreferences("shelf_setting_sp", Context.MODE_PRIVATE)
        .getBoolean("shelf_sort_read_time", true)
    )
  }

  /**
   * Stores the order flag on the view model, then clears and reloads the shelf so the new order
   * takes effect.
   */
  private fun setSortOrder(updateTime: Boolean) {
    mViewModel.defaultOrder = updateTime
    mViewModel.let {
      reloadBookshelf()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = ShelfFragBinding.inflate(inflater, container, false)
    // Paired with the unregister in onDestroyView, so the receiver is active only while this view
    // exists.
    LocalBroadcastManager.getInstance(requireContext())
      .registerReceiver(receiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    return mBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.dispose()
    _binding = null
    isCreated = false
    LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
  }

  override fun onDetach() {
    super.onDetach()
    mViewModel.clear()
  }

  override fun onResume() {
    super.onResume()
    // With isCreated true, later resumes (for example, returning from the reader) skip the load
    // and rely on the streams already subscribed.
    if (!isCreated) {
      mViewModel.let {
        it.loadBookshelf()
        isCreated = true
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ensureView()
    // Runs on every view creation, right before the view model streams are subscribed.
    JobScheduler.scheduleBookshelfPull()
    subscribeViewModel()
  }

  private fun ensureView() {
    mRecommendAdapter = ShelfRecommendAdapter()
    mBinding.recommendList.apply {
      layoutManager = CatchErrorGridManager(this@ShelfFragment1.context, 3)
      adapter = mRecommendAdapter
      // The count check keeps a second spacing decoration from being added to the same list.
      if (itemDecorationCount == 0) {
        addItemDecoration(RecommendSpacingDecoration())
      }
    }


    mAdapter =
      ShelfAdapter()
    mListManager = CatchErrorLinearManager(requireContext())
    mGridManager = CatchErrorGridManager(context, 3)
    // The stored flag defaults to true, which means grid; applyLayoutMode takes linear, so the
    // flag is inverted when passed.
    if (requireActivity().getSharedPreferences("shelf_setting_sp", Context.MODE_PRIVATE)
        .getBoolean("shelf_adapter_grid", true)
    ) {
      applyLayoutMode(false)
    } else {
      applyLayoutMode(true)
    }

    mBinding.recommendList.adapter = mRecommendAdapter
    mBinding.shelfList.apply {
      adapter = mAdapter
      // Uses the adapter just attached, before the decoration check and the listeners.
      mAdapter.openLoadAnimation()
      if (itemDecorationCount == 0) {
        addItemDecoration(ShelfSpacingDecoration())
      }
    }

    mBinding.run {
      shelfList.addOnItemTouchListener(object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
          // In edit mode a tap toggles the item's checked flag and keeps checkedIds in step;
          // tapping an item whose state is null does nothing.
          if (mAdapter.isEditMode) {
            if ((mAdapter.data[position] as CheckedExtension).state == null) {
              return
            }
            (mAdapter.data[position] as CheckedExtension).let {
              it.checked = !it.checked
              if (it.checked) {
                // A checked item with no extension adds -1, while unchecking removes by the real
                // bookId.
                checkedIds.add(it.state?.extension?.bookId ?: -1)
              } else {
                checkedIds.remove(it.state?.extension?.bookId)
              }
              updateEditState()
              // Refreshes only the tapped row, unlike the select-all path, which redraws the whole
              // list.
              mAdapter.notifyItemChanged(position)
            }
          } else {
            if ((mAdapter.data[position] as CheckedExtension).state == null) {
              if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).selectTab(1)
              }
            } else {
              val bookInfo =
                (mAdapter.data[position] as CheckedExtension).state?.book
              val params = hashMapOf(
                "book_id" to bookInfo?.id.toString()
              )
              AnalyticsSdk.logEvent("favorite_book", ServiceLocator.getUserId(), params)
              ReaderActivity.startReader(
                requireContext(),
                adapter.getItemId(position)
                  .toInt()
              , -1, true)
            }
          }
        }
      })

      shelfList.addOnItemTouchListener(object : OnItemLongClickListener() {
        override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
          // Long press does nothing in edit mode or on an item with no state; otherwise it
          // vibrates and opens a BookInfoDialog bound to that item.
          if (!mAdapter.isEditMode) {
            val bookInfo = (
                mAdapter.data[position] as CheckedExtension
                )
              .state
            if (bookInfo != null) {
              VibrateUtils.vibrate(requireContext())
              val dialog = BookInfoDialog(requireContext()).apply {
                setOnOpenDetail {
                  val params = hashMapOf(
                    "book_id" to it.book.id.toString()
                  )
                  AnalyticsSdk.logEvent("bookshelf_book_detail", ServiceLocator.getUserId(), params)
                  BookDetailActivity.launch(requireContext(), it.book.id)
                }
                setOnOpenCatalog { BookIndexActivity.start(requireContext(), it.book.id) }
                // Deletes just this one book through the view model; checkedIds is not involved.
                setOnDelete { mViewModel.deleteBooks(it.book.id) }
                setOnReadNow {
                  val params = hashMapOf(
                    "book_id" to it.book.id.toString()
                  )
                  AnalyticsSdk.logEvent("favorite_book", ServiceLocator.getUserId(), params)
                  ReaderActivity.startReader(requireContext(), it.book.id, -1, true)
                }
              }
              dialog.bindBook(bookInfo)
            }
          }
        }
      })

      recommendList.addOnItemTouchListener(object : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
          val params = hashMapOf(
            "book_id" to (mRecommendAdapter.data[position] as RecommendBook).id.toString()
          )
          AnalyticsSdk.logEvent("bookshelf_recommend_book", ServiceLocator.getUserId(), params)
          // Analytics logs the id from the data item, while navigation uses the adapter's item id
          // for the same position.
          BookDetailActivity.launch(requireContext(), mRecommendAdapter.getItemId(position).toInt())
        }
      })

      delete.setOnClickListener {
        // The spread passes every selected id in one call before the set is cleared.
        mViewModel.deleteBooks(*checkedIds.toIntArray())

        // For example, with 6 items in the adapter and 5 ids checked, toggleAllSelected is called
        // before the selection is reset.
        if (checkedIds.size == mAdapter.data.size - 1) {
          mShelfEditStatusViewModel.toggleAllSelected()
        }
        checkedIds.clear()
        updateEditState()
      }
    }

    mStateHelper = StatusHelper(mBinding.shelfListStatus)
    mBinding.apply {
      shelfActOperationBanner.setOnItemClickListener(object : ActOperationBannerView.OnBannerClickListener {
        override fun onItemClick(view: View?, position: Int, item: Any?) {
          // openUrl reports whether the router handled the item's url; if it did not, the login
          // screen is opened instead.
          val handled = NavigationRouter().openUrl(requireContext(), (item as ActOperation).url)
          Analytics.trackClick(18.toString(), (item).id.toString())
          if (!handled) {
            LoginActivity.start(this@ShelfFragment1.context)
          }
        }
      })
    }
  }


  /**
   * Keeps the shared edit status in step with the selection: when every adapter item is checked,
   * it emits cancel-all; otherwise it emits select-all.
   */
  private fun updateEditState() {
    "mCheckedItem.size :${checkedIds.size}---${mAdapter.data.size}"
    if (checkedIds.size == mAdapter.data.size) {
      mShelfEditStatusViewModel.emitCancelAll()
    } else {
      mShelfEditStatusViewModel.emitSelectAll()
    }
    if (checkedIds.isNotEmpty()) {
      // A non-empty selection darkens the delete label; an empty one greys it.
      mBinding.deleteText.setTextColor(Color.parseColor("#4b4b4b"))
    } else {
      mBinding.deleteText.setTextColor(Color.parseColor("#b9b9b9"))
    }
  }

  private fun subscribeViewModel() {
    disposables.add(mViewModel.observeBookshelf()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe { updateBooks(it) })
    disposables.add(mViewModel.observeRecommend()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe { showRecommend(it) })
    // Unlike the other three streams, this one is not moved to the main thread, so
    // handleEditAction runs on whatever thread emits the code.
    disposables.add(mShelfEditStatusViewModel.observeStatus()
      .doOnNext {
        handleEditAction(it)
      }.subscribe())
    disposables.add(mViewModel.observeActOperation()
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe { showActOperations(it) })
  }

  /**
   * Carries out one integer command from the shared edit status view model; codes not listed here
   * are ignored.
   */
  private fun handleEditAction(action: Int) {
    when (action) {
      // list layout
      7 -> {
        applyLayoutMode(linear = true)
      }
      // grid layout
      6 -> {
        applyLayoutMode(linear = false)
      }
      // Codes 4 and 5 pass true and false to setSortOrder, which reloads the shelf.
      4 -> {
        setSortOrder(true)
      }
      5 -> {
        setSortOrder(false)
      }
      // select all / deselect all
      2 -> {
        // When everything is checked the command clears the selection; otherwise it checks only
        // items with a non-null state and collects their bookIds.
        if (checkedIds.size == mAdapter.data.size) {
          checkedIds.clear()
          mAdapter.data.forEach {
            (it as CheckedExtension)
              .checked = false
          }
        } else {
          val data = mAdapter.data.filter { (it as CheckedExtension).state != null }
          data.forEach {
            (it as CheckedExtension).checked = true
            if (it.state != null) {
              checkedIds.add(it.state?.extension?.bookId ?: 0)
            }
          }
        }
        updateEditState()
        mAdapter.notifyDataSetChanged()
      }
      // cancel selection
      1 -> {
        // Unticks every item and redraws the list, scrolls the shelf back to the top and shows the
        // banner again only if it has items.
        mAdapter.let {
          it.data.forEach { item -> (item as CheckedExtension).checked = false }
          it.notifyDataSetChanged()
          checkedIds.clear()
          mBinding.shelfListViewGroup.pageScroll(0)
          mBinding.shelfActOperationBanner.let { banner ->
            if (banner.getBannerCount() > 0) {
              banner.visibility = View.VISIBLE
            } else {
              banner.visibility = View.GONE
            }
          }
        }
      }
      // toggle edit mode
      3 -> {
        mBinding.run {
          // The edit bar is shown exactly when isAllSelected() returns true, and the banner is
          // then hidden.
          shelfEditGroup.visibility = if (mShelfEditStatusViewModel.isAllSelected()) {
            View.VISIBLE
          } else {
            View.GONE
          }

          recommendGroup.visibility =
            if (!mShelfEditStatusViewModel.isAllSelected() && mAdapter.data.size <= 10 && mRecommendAdapter.data.isNotEmpty()) {
              View.VISIBLE
            } else {
              View.GONE
            }

          shelfListViewGroup.pageScroll(0)
          // The adapter's mode is toggled after the visibility changes, and updateEditState then
          // re-emits the selection status.
          mAdapter.toggleEditMode()
          updateEditState()
          if (mShelfEditStatusViewModel.isAllSelected()) {
            shelfActOperationBanner.visibility = View.GONE
          } else {
            shelfActOperationBanner.let { if (it.getBannerCount() > 0) it.visibility = View.VISIBLE else it.visibility = View.GONE }
          }
        }
      }
    }
  }

  private fun reloadBookshelf() {
    // Clearing first drops the view model's current state, so the following load starts from
    // scratch.
    mViewModel.clear()
    mViewModel.loadBookshelf()
  }

  private fun applyLayoutMode(linear: Boolean) {
    // display mode: 1 = list, 2 = grid
    if (linear) {
      mBinding.shelfList.layoutManager = mListManager
      // The adapter uses displayMode to choose how rows are drawn, so it must change together with
      // the layout manager.
      mAdapter.displayMode = 1
    } else {
      mBinding.shelfList.layoutManager = mGridManager
      mAdapter.displayMode = 2
    }
  }


  private fun updateBooks(books: List<CheckedExtension>) {
    // The first batch is added directly; after that, changes are diffed so that only changed rows
    // are animated.
    if (mAdapter.data.isEmpty()) {
      mAdapter.addData(books)
    } else {
      val oldList: List<BookshelfState?> = mAdapter.data.map { (it as CheckedExtension).state }
      val newList: List<BookshelfState?> = books.map { it.state }
      // The diff must be computed before mAdapter.data is replaced, because oldList is built from
      // the current items.
      val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(BookDiffCallback(oldList, newList))
      mAdapter.data.clear()
      mAdapter.data.addAll(books)
      // Updates go to the adapter through HeaderAdapterObserver, after the backing list already
      // holds the new books.
      result.dispatchUpdatesTo(HeaderAdapterObserver(mAdapter))
    }

    if (books.isEmpty()) {
      mStateHelper.showLoading()
    } else {
      mStateHelper.showContent()
    }
    mStateHelper.showContent()
    // Tells the shared edit status whether the shelf now has no items.
    mShelfEditStatusViewModel.setShelfEmpty(mAdapter.data.size <= 0)

    if (mRecommendAdapter.data.isEmpty()) {
      // Recommendations are requested only while none are loaded; once loaded, only the visibility
      // rule below runs.
      mViewModel.requestRecommend()
    } else {
      mBinding.recommendGroup.visibility =
        if (!(mAdapter.data.size <= 10 && !mAdapter.isEditMode && mRecommendAdapter.data.isNotEmpty())) {
          View.GONE
        } else {
          View.VISIBLE
        }
    }
  }


  private fun showActOperations(it: ActOperationList) {
    // Needs both a positive total and a non-empty list; otherwise the banner is hidden.
    if (it.total > 0 && !it.list.isNullOrEmpty()) {

      val list = it.list.map { act ->
        Analytics.trackExposure(18.toString(), act.id.toString())
        ActBannerItem(act)
      }
      val banner = mBinding.shelfActOperationBanner
      banner.setData(list)
      banner.visibility = View.VISIBLE
    } else {
      mBinding.shelfActOperationBanner.visibility = View.GONE
    }
  }

  private fun showRecommend(it: RecommendGroup) {
    val data = it.data
    mRecommendAdapter.openLoadAnimation()
    // The whole recommendation list is replaced, and its title comes from the group name.
    mRecommendAdapter.setNewData(data)
    mBinding.recommendTitle.text = it.name
    mBinding.run {
      recommendGroup.visibility =
        if (!(mAdapter.data.size <= 10 && !mAdapter.isEditMode && mRecommendAdapter.data.isNotEmpty())) {
          View.GONE
        } else {
          View.VISIBLE
        }
      if (recommendGroup.visibility == View.VISIBLE) {
        mStateHelper.showContent()
        // The divider only appears above the recommendations when the shelf has at least one book.
        recommendDivider.visibility = if (mAdapter.data.size > 0) View.VISIBLE else View.GONE
      } else {
        recommendDivider.visibility = View.GONE
      }
    }
  }

  /**
   * Adapts an ActOperation to the banner view, supplying its image for display and returning the
   * same object to click handlers.
   */
  inner class ActBannerItem(private val act: ActOperation) : ActOperationBannerView.BannerItem<ActOperation> {
    override fun getImageUrl(): String {
      return act.image
    }

    override fun getItem(): ActOperation {
      return act
    }
  }


  /**
   * Sets a left and right inset for each cell based on its column, position modulo 3. Columns 0, 1
   * and 2 get 20/10, 15/15 and 10/20, passed through DisplayUtils.toPx. Each cell gets 30 in
   * total, so the three cells stay equal in width, the gaps between them are both 25, and both
   * outer edges are 20.
   */
  class RecommendSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)
      val childAdapterPosition = parent.getChildAdapterPosition(view)
      // three columns: left, middle, right
      if (childAdapterPosition == 0 || childAdapterPosition % 3 == 0) {
        outRect.right = DisplayUtils.toPx(10F).toInt()
        outRect.left = DisplayUtils.toPx(20F).toInt()
      } else if (childAdapterPosition % 3 == 2) {
        outRect.right = DisplayUtils.toPx(20F).toInt()
        outRect.left = DisplayUtils.toPx(10F).toInt()
      } else {
        outRect.right = DisplayUtils.toPx(15F).toInt()
        outRect.left = DisplayUtils.toPx(15F).toInt()
      }
    }
  }



  /**
   * Uses the same column arithmetic as RecommendSpacingDecoration, with positions taken from the
   * shelf list; it stays attached in both list and grid modes.
   */
  class ShelfSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
      super.getItemOffsets(outRect, view, parent, state)
      val childAdapterPosition = parent.getChildAdapterPosition(view)
      // three columns: left, middle, right
      if (childAdapterPosition == 0 || childAdapterPosition % 3 == 0) {
        outRect.right = DisplayUtils.toPx(10F).toInt()
        outRect.left = DisplayUtils.toPx(20F).toInt()
      } else if (childAdapterPosition % 3 == 2) {
        outRect.right = DisplayUtils.toPx(20F).toInt()
        outRect.left = DisplayUtils.toPx(10F).toInt()
      } else {
        outRect.right = DisplayUtils.toPx(15F).toInt()
        outRect.left = DisplayUtils.toPx(15F).toInt()
      }
    }
  }

  /**
   * Handles the login action registered in onCreateView by clearing and reloading the bookshelf
   * from the view model.
   */
  private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
      reloadBookshelf()
    }
  }
}
