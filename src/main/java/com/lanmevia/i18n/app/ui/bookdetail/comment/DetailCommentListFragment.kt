/*
 * Hosts a comment list backed by DetailCommentListAdapter and handles taps on a row's like view. A
 * like tap first checks the network, then requires a logged-in user, opening LoginActivity if
 * there is none. Only after both checks does it update the comment in place and pass its id to the
 * presenter. The adapter gets an empty-state layout and has load-more turned off, and the lazily
 * created presenter is cleared in onDestroy.
 */
package com.lanmevia.i18n.app.ui.bookdetail.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.service.ServiceLocator
import app.util.ToastUtils
import app.ui.binding.DetailCommentListFragBinding
import app.comment2.CommentPresenter
import app.comment.model.Comment
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import app.ui.dimen.NetworkUtils

class DetailCommentListFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroy; the non-null reads in setupRecyclerView depend
     * on onViewCreated running after onCreateView.
     */
    private var binding: DetailCommentListFragBinding? = null
    private val viewModel: CommentPresenter by lazy {
        CommentPresenter(ServiceLocator.getCommentRepository())
    }
    private val adapter: DetailCommentListAdapter = DetailCommentListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailCommentListFragBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Runs fn only when the user id is above 0; otherwise the login screen opens and fn is
     * dropped, so the user must tap again after logging in.
     */
    private fun runIfLoggedIn(fn: () -> Unit) {
        when {
            ServiceLocator.getUserId() > 0 -> fn.invoke()
            else -> LoginActivity.start(requireContext())
        }
    }


    private fun setupRecyclerView() {
        binding!!.commentList.isNestedScrollingEnabled = false
        binding!!.commentList.adapter = adapter
        binding!!.commentList.layoutManager = LinearLayoutManager(requireContext())
        // The empty layout shows while the adapter holds no items.
        adapter.setEmptyView(R.layout.detail_comment_empty, binding!!.commentList)
        binding!!.commentList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                when (view?.id) {
                    R.id.comment_item_like -> {
                        val app = requireContext()
                        // With no network the tap ends here, before the login check and before any
                        // change to the comment.
                        if (!NetworkUtils.isNetworkAvailable(app.applicationContext)) {
                            ToastUtils.showToast(requireContext(), getString(R.string.no_network))
                            return
                        }
                        runIfLoggedIn {
                            (adapter?.data?.get(position) as? Comment)?.let {
                                // The isVoted check keeps a repeat tap from counting twice; the
                                // comment is changed before the presenter call so the row redraws
                                // at once, for example voteNum 4 becomes 5.
                                if (!it.isVoted) {
                                    it.isSelected = true
                                    it.vote = 1
                                    it.voteNum = it.voteNum + 1
                                    // Adapter item positions include header views, so the header
                                    // count is added; with one header, data position 2 refreshes
                                    // item 3.
                                    adapter!!.notifyItemChanged(position + adapter.headerLayoutCount)
                                    // The presenter receives only the comment id.
                                    viewModel.loadComments(it.commentId)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })
        adapter.setEnableLoadMore(false)
    }

}
