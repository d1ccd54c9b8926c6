/*
 * Shows a book's comments as a pager of list pages with a tab strip above it, set up from the
 * arguments that newInstance builds. onAttach copies the book id and start page from the
 * arguments, and must run before setupViewPager first touches the lazy adapter, because the
 * adapter captures bookId when it is created. In onViewCreated the pager gets its adapter, the
 * indicator is bound and the start page is selected. The comment button and the top bar are wired
 * next: posting needs a signed-in user, otherwise the login screen opens, and the top bar closes
 * the activity. Click subscriptions are collected in compositeDisposable.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.comment.ui.CommentPagerAdapter
import app.service.ServiceLocator
import com.sellano.maojiu.app.R
import app.ui.binding.CommentFragBinding
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.bookdetail.CommentDialog
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import app.ui.dimen.DimenUtil
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class CommentFragment : Fragment() {

    private var viewBinding: CommentFragBinding? = null

    /**
     * Non-null view of the binding; it throws if read before onCreateView or after onDestroy
     * clears viewBinding.
     */
    private val mBinding: CommentFragBinding
        get() = viewBinding!!

    private var bookId: Int = 0
    private var selectPosition : Int = 0
    /**
     * Created on first access with the bookId current at that moment, so it must not be read
     * before onAttach.
     */
    private val mCommentAdapter by lazy {
        CommentPagerAdapter(childFragmentManager, bookId)
    }
    val compositeDisposable = CompositeDisposable()
    private val rightTabTitles = arrayListOf<String>()
    private val  tabTitles = arrayListOf<String>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            bookId = getInt(KEY_BOOKiD)
            selectPosition = getInt(KEY_SELECT)
            getString(KEY_BOOK_NAME)
            getString(KEY_BOOK_COVER)
            getString(KEY_BOOK_CATALOG)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = CommentFragBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    override fun onDestroy() {
        super.onDestroy()
        viewBinding = null
    }
    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.dispose()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        bindIssueAndBackClicks()
    }
    fun bindIssueAndBackClicks(){
        mBinding.commentListIssue.clicks().subscribe{
            // A user id above zero counts as signed in; the dialog is built with this book's id.
            if (ServiceLocator.getUserId() > 0){
                CommentDialog.create(requireContext()).showWithIds(bookId, 0)
            } else {
                LoginActivity.start(requireContext())
            }
            }.let { compositeDisposable.add(it) }
        mBinding.topBookDetail.clicks().subscribe {
            requireActivity().finish()
        }.let { compositeDisposable.add(it) }
    }

    fun setupViewPager(){
        mBinding.commentAllPager.setOffscreenPageLimit(2)
        mBinding.commentAllPager.setScroll(false)
        mBinding.commentAllPager.setAdapter(mCommentAdapter)
        initTabs()
        // The start page is selected after the indicator is bound, so the tab strip moves to the
        // same page.
        mBinding.commentAllPager.setCurrentItem(selectPosition)
    }

    fun initTabs(){
        rightTabTitles.add(getString(R.string.comment_tab_recommend_right))
        rightTabTitles.add(getString(R.string.comment_tab_latest_right))
        tabTitles.add(getString(R.string.comment_tab_recommend))
        tabTitles.add(getString(R.string.comment_tab_latest))
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            // The tab count follows rightTabTitles, not the pager adapter, so the two must stay
            // the same length for tab indexes to match pages.
            override fun getCount(): Int {
                return rightTabTitles.size
            }
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(1)
                indicator.setColors(Color.parseColor("#33A7FF"))
                return indicator
            }
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tab = ClipPagerTitleView(context)
                tab.setText(rightTabTitles[index])
                tab.setTextColor(Color.parseColor("#000000"))
                tab.setClipColor(Color.parseColor("#000000"))
                tab.setTextSize(DimenUtil.spToPx(16f))
                // A tab click only switches the pager page; the indicator updates through the
                // binding below.
                tab.setOnClickListener {
                    mBinding.commentAllPager.setCurrentItem(index)
                }
                return tab
            }
        })
        mBinding.magicIndicator.setNavigator(commonNavigator)
        // bind registers the indicator for the pager's page changes, so its line and clipped
        // titles follow both swipes and setCurrentItem.
        ViewPagerHelper.bind(mBinding.magicIndicator,mBinding.commentAllPager)
    }
    companion object {
        const val KEY_BOOKiD = "bookId"
        private const val KEY_BOOK_NAME = "book_name"
        private const val KEY_BOOK_COVER = "book_cover"
        private const val KEY_BOOK_CATALOG = "book_catalog"
        private const val KEY_SELECT = "select_position"
        /**
         * Packs all five values into the arguments bundle; the select position is the index of the
         * page shown first, 0 or 1 for the two tabs.
         */
        fun newInstance(bookId: Int, bookName : String,bookCover :String,bookCatelog : String,selectPosition : Int): Fragment = CommentFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_BOOKiD, bookId)
                putString(KEY_BOOK_NAME, bookName)
                putString(KEY_BOOK_COVER, bookCover)
                putString(KEY_BOOK_CATALOG, bookCatelog)
                putInt(KEY_SELECT, selectPosition)
            }
        }

    }
}
