/*
 * Shows a paged list of comments for one book, either the recommended list when type is 0 or the
 * latest list otherwise, and lets the user like a comment. onAttach reads type and bookId from the
 * arguments. onViewCreated then starts the first load, subscribes on the main thread to the
 * matching list stream and to vote results, and wires pull-to-refresh, load-more, retry and like
 * clicks. List results pass through setupCommentList into showComments. A successful vote updates
 * the matching rows locally.
 */
package com.lanmevia.i18n.app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment.model.Comment
import app.message.getErrorMessage
import app.service.ServiceLocator
import app.ui.binding.CommentListFragBinding
import app.ui.dimen.NetworkUtils
import app.ui.status.StatusHelper
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.resource.Resource as ComponentResource
import app.resource.ResourceState
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable

class CommentListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; every binding!! use relies on being called
     * between those two.
     */
    private var binding: CommentListFragBinding? = null
    /**
     * 0 selects the recommended list and any other value the latest list; it is passed to every
     * load request.
     */
    private var type = 0

    companion object {

        /**
         * onAttach reads these arguments back, with bookId falling back to -1 when absent.
         */
        fun newInstance(type: Int, bookId: Int): Fragment {
            return CommentListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("bookId", bookId)
                }
            }
        }
    }


    private var bookId = -1
    /**
     * Scoped to the activity, so every instance of this fragment in the same activity shares one
     * view model, built with the bookId of whichever instance first touched it. bookId must
     * already be read in onAttach before first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), CommentListViewModel.ViewModelFactory(bookId)).get(CommentListViewModel::class.java)
    }
    private lateinit var mStateHelper: StatusHelper
    private val adapter = CommentListAdapter()

    /**
     * Holds the view-model subscriptions made in ensureSubscribe and is disposed in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            type = it.getInt("type", 0)
            bookId = it.getInt("bookId", -1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentListFragBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts before subscribing; the list subjects are BehaviorSubjects, so a result
        // that arrives first is still delivered when the subscription is made.
        viewModel.loadCommentList(type)
        ensureSubscribe()
        ensureViewInit()
    }

    private fun ensureSubscribe() {
        // Only the stream matching type is observed; results for the other list type are ignored
        // here.
        if(type == 0) {
            viewModel.recommendCommentListObservable
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(::setupCommentList)
                    .let { disposables.add(it) }
        }else {
            viewModel.latestCommentListObservable
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(::setupCommentList)
                    .let { disposables.add(it) }

        }
        // Vote results come from a PublishSubject, so only votes emitted while subscribed reach
        // handleVoteResult.
        viewModel.voteResultObservable
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { this.handleVoteResult(it) }
                .subscribe()
                .let { disposables.add(it) }
    }

    private fun ensureViewInit() {

        // showComments appends pages unless a refresh is running, so rows left from an earlier
        // view are dropped before the first load lands.
        adapter.data.clear()

        binding!!.commentListRefresh.setScollUpChild(binding!!.commentListView)
        binding!!.commentListRefresh.setOnRefreshListener { this.viewModel.loadCommentList(type) }
        binding!!.commentListView.adapter = adapter
        binding!!.commentListView.layoutManager = LinearLayoutManager(context)
        binding!!.commentListView.addOnItemTouchListener(object : OnItemChildClickListener() {
            // A like runs only with a network connection and a logged-in user, and only for a
            // comment not yet voted.
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (view?.id == R.id.comment_item_like) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.showToast(context, getString(R.string.no_network))
                        return
                    }
                    requireLogin {
                        val item = adapter.data[position]
                        if (item is Comment && !item.isVoted) {
                            likeComment(item.commentId)
                        }
                    }
                }
            }
        })
        // The offset is the number of rows already shown: with 20 rows loaded, the next request
        // passes 20.
        adapter.setOnLoadMoreListener({ viewModel.requestCommentList(adapter.data.size, type) }, binding!!.commentListView)

        mStateHelper = StatusHelper(binding!!.commentListStatus).apply {
            setRetryListener(View.OnClickListener {
                showLoading()
                viewModel.loadCommentList(type)
            })
        }
    }

    private fun handleVoteResult(it: ComponentResource<Int>) {
        val (status, id) = it
        if (status is ResourceState.Success) {
            // Every loaded row with the voted id is marked voted and its count raised by one, with
            // no reload of the list.
            adapter.data.filter { id != null && it.commentId == id }.forEach {
                it.vote = 1
                it.voteNum += 1
            }
            adapter.notifyDataSetChanged()
        } else if (status is ResourceState.Error) {
            val errorString = requireContext().getErrorMessage(status.code, status.message)
            ToastUtils.showToast(context, errorString)
        }
    }

    private fun setupCommentList(it: ComponentResource<List<Comment>>) {
        val stateType = it.state
        // Success is matched by equality and Error by type, since Error carries a code and
        // message; Idle resets the status view to loading.
        if (stateType == ResourceState.Success) {
            showComments(it.data)
        } else if (stateType is ResourceState.Error) {
            val errorString = requireContext().getErrorMessage(stateType.code, stateType.message)
            ToastUtils.showToast(context, errorString)
            // On error, the load-more footer, the refresh spinner and the status view all leave
            // their loading state, and the status view offers retry.
            adapter.loadMoreFail()
            binding!!.commentListRefresh.setRefreshing(false)
            this.mStateHelper.showNetworkError()
        } else if (stateType == ResourceState.Idle) {
            showLoading()
        }
    }

    private fun showComments(books: List<Comment>?) {
        if (books != null) {
            adapter.loadMoreComplete()
            // An empty page with no rows shown shows the empty view. After earlier rows, it
            // marks the end of the list.
            if (books.isEmpty()) {
                if (adapter.itemCount == 0) {
                    mStateHelper.layout.showEmpty()
                } else {
                    adapter.loadMoreEnd()
                }
            } else {
                mStateHelper.showContent()
                // A pull-to-refresh replaces all rows; the first load and load-more pages are
                // appended.
                if (binding!!.commentListRefresh.isRefreshing()) {
                    adapter.setNewData(books)
                } else {
                    adapter.addData(books)
                }
            }
        } else {
            // Null data is treated like the end of the list.
            adapter.loadMoreEnd()
        }
        binding!!.commentListRefresh.setRefreshing(false)
    }

    private fun showLoading() {
        mStateHelper.resetState()
    }

    private fun requireLogin(block: () -> Unit) {
        // A user id above zero counts as logged in; otherwise the login screen opens and block
        // does not run.
        if (ServiceLocator.getUserId() > 0) {
            block.invoke()
        } else {
            LoginActivity.start(requireActivity())
        }
    }

    private fun likeComment(commentId: Int) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(context, getString(R.string.no_network))
            return
        }
        requireLogin {
            viewModel.onClickVote(commentId)
        }
    }

}
