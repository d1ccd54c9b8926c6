/*
 * Shows the bookshelf screen: a pager whose page 0 is the shelf and page 1 the reading history, a
 * search bar whose hint is a random book from a fetched search result, and an edit mode switched
 * by the manage and complete buttons. Edit state lives in an activity-scoped
 * ShelfEditStatusViewModel. Buttons call into it, it emits integer events, and subscribeEditEvents
 * turns those events back into view changes. Views and subscriptions exist only between
 * onViewCreated and onDestroyView, while both view models are built earlier, in onAttach.
 */
package app.bookshelf2

import analytics.Analytics
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.base2.BaseFragment
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.binding.BookshelfFragBinding
import app.util.DateUtils
import app.util.ToastUtils
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.search.SearchActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BookshelfFragment : BaseFragment() {
    private val tabTypes = mutableListOf<String>()
    private var binding: BookshelfFragBinding? = null
    /**
     * Non-null view of binding; it throws if read before onCreateView sets binding or after
     * onDestroyView clears it.
     */
    private val mBinding: BookshelfFragBinding
        get() = binding!!
    private lateinit var mShelfSettingBook: SharedPreferences
    private lateinit var mSubscription: CompositeDisposable
    private lateinit var mViewModel: ShelfUserViewModel
    private val searchHints = mutableListOf<SearchBook>()
    private lateinit var mShelfEditStatusViewModel: ShelfEditStatusViewModel

    override val pageName = "bookshelf"

    private fun subscribeEditEvents() {
        // Events 3 and 11 rebuild the edit UI from the flag the toggle just flipped: for example,
        // the shelf flag is false, Manage toggles it to true, event 3 arrives and
        // setEditModeUi(true) hides the top bar. Codes 8 and 9 only swap the select-all label, and
        // other codes are ignored here. There is no observeOn, so this runs on the emitting
        // thread; the emitters shown here are click handlers.
        val disp = mShelfEditStatusViewModel.observeStatus()
            .doOnNext { action ->
                if (action == 3) {
                    setEditModeUi(mShelfEditStatusViewModel.isAllSelected())
                }
                if (action == 11) {
                    setEditModeUi(mShelfEditStatusViewModel.isHistorySelectAll())
                }
                if (action == 8) {
                    mBinding.shelfEditSelectAll.text =
                        getString(R.string.book_shelf_edit_cancel_all)
                }
                if (action == 9) {
                    mBinding.shelfEditSelectAll.text =
                        getString(R.string.book_shelf_edit_select_all)
                }
            }.subscribe()
        mSubscription.add(disp)

        // The genre stream is a BehaviorSubject, so subscribing again after the view is recreated
        // replays the last result; observeOn moves it to the main thread before the hint view is
        // written.
        val subs = mShelfEditStatusViewModel.observeGenres()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                handleBookResult(it)
            }
            .subscribe()
        mSubscription.add(subs)
    }


    private fun bindEditButtons() {
        mBinding.shelfEditSelectAll.setOnClickListener {
            // Page 0 is the shelf and any other page is history; the fragment's own subscription
            // ignores the resulting codes 2 and 10.
            if (mBinding.bookshelfShelfViewpager.currentItem == 0) {
                mShelfEditStatusViewModel.emitShelfAction()
            } else {
                mShelfEditStatusViewModel.emitHistoryAction()
            }
        }

        mBinding.shelfEditComplete.setOnClickListener {
            // Reset goes out first, then the toggle flips the edit flag back, so event 3 or 11
            // arrives with false and setEditModeUi leaves edit mode.
            mShelfEditStatusViewModel.emitReset()
            if (mBinding.bookshelfShelfViewpager.currentItem == 0) {
                mShelfEditStatusViewModel.toggleAllSelected()
            } else {
                mShelfEditStatusViewModel.toggleHistorySelectAll()
            }
        }
    }

    private fun bindPageListener() {
        mBinding.bookshelfShelfViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Any page switch puts the label back to select-all.
            override fun onPageSelected(position: Int) {
                mBinding.shelfEditSelectAll.text =
                    getString(R.string.book_shelf_edit_select_all)
            }
        })
    }

    private fun recordSignTime() {
        val userId = ServiceLocator.getUserId()
        // `!= true` treats both false and null as not synced. The key is per user, and the stored
        // time reads as 0 when absent. It is overwritten with the current time only when
        // DateUtils.isToday rejects the stored value.
        if (ServiceLocator.getLastSyncTime() != true) {
            val signedToday =
                DateUtils.isToday(mShelfSettingBook.getLong("shelf_sign_time" + userId, 0L))
            if (!signedToday) {
                mShelfSettingBook.edit()
                    .putLong(
                        "shelf_sign_time" + userId,
                        System.currentTimeMillis()
                    ).apply()
            }
        }
    }

    private fun updateSearchHint() {
        // random() throws on an empty list, hence the size guard.
        if (searchHints.size > 0) {
            mBinding.bookshelfSearchHint.text = searchHints.random().name
        }
    }

    private fun handleBookResult(resource: Resource<TotalPagination<SearchBook>>) =
        when (resource.state) {
            is ResourceState.Success -> {
                // Results are appended and never replaced, so each successful reload adds to the
                // pool of hints. Null data is skipped, and non-success states leave the hint
                // unchanged.
                resource.data?.data?.let {
                    searchHints.addAll(it)
                }
                updateSearchHint()
            }
            else -> {
            }
        }

    private fun setEditModeUi(isEditing: Boolean) {
        mBinding.clTop.visibility = if (isEditing) View.GONE else View.VISIBLE
        mBinding.shelfEditGroupTop.visibility = if (isEditing) View.VISIBLE else View.GONE
        // Paging is off while editing and back on when leaving edit mode; the title follows the
        // current page, with 0 giving the bookshelf title and any other page the history title.
        mBinding.bookshelfShelfViewpager.setScanScroll(!isEditing)
        mBinding.shelfEditSelectTitle.text =
            if (mBinding.bookshelfShelfViewpager.currentItem == 0) getString(R.string.main_nav_bookshelf) else getString(
                R.string.history
            )
        mBinding.root.requestLayout()
    }

    private fun bindTopButtons() {
        mBinding.clSearch.setOnClickListener {
            SearchActivity.start(requireContext())
        }

        mBinding.bookshelfManager.setOnClickListener {
            handleManage()
        }
    }

    private fun handleManage() {
        // Each page checks its own emptiness flag, which is set through setShelfEmpty or
        // setHistoryEmpty. An empty page gets a toast, and edit mode is not entered.
        if (mBinding.bookshelfShelfViewpager.currentItem == 0) {
            if (mShelfEditStatusViewModel.isShelfEmpty()) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.book_shelf_empty_manager_hint)
                )
                return
            }
        }
        if (mBinding.bookshelfShelfViewpager.currentItem == 1) {
            if (mShelfEditStatusViewModel.isHistoryEmpty()) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.book_shelf_history_empty_manager_hint)
                )
                return
            }
        }
        // This is set after the emptiness checks, so it does not apply when a toast is shown and
        // the method returns early.
        mBinding.bookshelfShelfViewpager.setScanScroll(false)
        // Flipping the page's flag emits 3 or 11, which subscribeEditEvents turns into
        // setEditModeUi(true) on the first flip from false.
        if (mBinding.bookshelfShelfViewpager.currentItem == 0) {
            mShelfEditStatusViewModel.toggleAllSelected()
        } else {
            mShelfEditStatusViewModel.toggleHistorySelectAll()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The composite is reused across view recreations: onViewCreated and onDestroyView call
        // clear, never dispose, so it keeps accepting new subscriptions.
        mSubscription = CompositeDisposable()
        mViewModel = ShelfUserViewModel(ServiceLocator.getUserRepository())
        // It is scoped to the activity, so every request from that activity with this factory gets
        // the same instance and the same flags.
        mShelfEditStatusViewModel =
            ViewModelProvider(requireActivity(), ShelfEditStatusViewModel.Factory()).get(
                ShelfEditStatusViewModel::class.java
            )
        mViewModel.initialize()
        // Hints are fetched only while none are held.
        if (searchHints.size < 1) {
            mShelfEditStatusViewModel.reload()
        } else {
            updateSearchHint()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookshelfFragBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared before the binding is dropped, so no later event reaches a
        // null binding.
        mSubscription.clear()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // ShelfUserViewModel is built by hand in onAttach rather than through ViewModelProvider,
        // so it is released here.
        mViewModel.clear()
    }


    override fun onResume() {
        super.onResume()
        Analytics.trackPageView("bookshelf")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops any subscriptions left from a previous view before subscribeEditEvents adds new
        // ones.
        mSubscription.clear()
        bindTopButtons()
        tabTypes.add(getString(R.string.main_nav_bookshelf))
        // Page 1 is the reading history, which the edit-mode title and handleManage expect.
        tabTypes.add(getString(R.string.history))
        val mPagerAdapter = ShelfPagerAdapter(tabTypes, childFragmentManager)
        // With two pages and a limit of 2, the page that is not shown is still kept alive.
        mBinding.bookshelfShelfViewpager.offscreenPageLimit = 2
        mBinding.bookshelfShelfViewpager.adapter = mPagerAdapter
        // The preferences must be assigned before recordSignTime reads them.
        mShelfSettingBook =
            requireActivity().getSharedPreferences(
                "shelf_setting_sp",
                Context.MODE_PRIVATE
            )
        recordSignTime()
        bindPageListener()
        bindEditButtons()
        subscribeEditEvents()
    }


    companion object {
        fun newInstance(): BookshelfFragment {
            return BookshelfFragment()
        }
    }

}
