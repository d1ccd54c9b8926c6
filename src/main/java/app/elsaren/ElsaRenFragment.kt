/*
 * Shows a pageable list of activities with pull-to-refresh, load-more and a status view for
 * loading, empty and error states. The presenter is built and started in onAttach, before the view
 * exists, and its behavior subject replays the latest result once onViewCreated subscribes. Each
 * result drives both the adapter and the status helper through handleActList. First load, refresh,
 * retry and load-more all request pages through requestPage with an offset string. Tapping an item
 * opens its link only inside the item's active time window, and sends guests to login when the
 * item requires it.
 */
package app.elsaren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.elsaren.ElsaRenAdapter
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import app.base2.BaseBindingFragment
import app.base.navigation.NavigationRouter
import app.book.model.ActAll
import app.book.model.ActAllList as ActivityList
import app.message.getErrorMessage
import app.resource.Resource
import app.resource.ResourceState
import app.service.ServiceLocator
import app.ui.binding.ElsaRenFragBinding
import app.ui.status.StatusHelper
import app.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes

class ElsaRenFragment : BaseBindingFragment<ElsaRenFragBinding>() {

    /**
     * Offset for the next load-more request; taken from each successful page's nextId and reset to
     * "0" on refresh or retry.
     */
    private var nextOffset = ""
    private var adapter: ElsaRenAdapter? = null
    private var statusController: StatusHelper? = null
    private var presenter: ActListPresenter? = null
    /**
     * Holds only the list-result subscription, so its lifetime follows the view rather than the
     * fragment.
     */
    private var listDisposables: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listDisposables = CompositeDisposable()
        presenter = ActListPresenter(ServiceLocator.benefitsRepository)
        // Subscribes the offset pipeline and requests page "0"; the result waits in the
        // presenter's behavior subject until the view subscribes.
        presenter!!.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same composite can take the new subscription after the
        // view is recreated.
        listDisposables?.clear()
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the presenter's fetch pipeline; a new presenter is built on the next attach.
        presenter?.clearDisposables()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        bindRefresh()
        subscribeActList()
    }

    private fun handleActList(result: Resource<ActivityList>) {
        val state = result.state
        if (state is ResourceState.Success) {
            val actList = result.data
            if (actList != null) {
                nextOffset = actList.nextId.toString()
                // isLoading is true while a load-more is pending, so that page is appended;
                // otherwise, as on first load or refresh, the page replaces the list.
                if (adapter!!.isLoading) {
                    adapter?.addData(actList.list)
                } else {
                    adapter?.setNewData(actList.list)
                }
            }
            adapter?.loadMoreComplete()
            statusController?.showContent()
        } else if (state is ResourceState.Error) {
            val desc: String = requireContext().getErrorMessage(state.code, state.message)
            statusController?.setErrorDesc(desc)
            statusController?.showNetworkError()
            adapter?.loadMoreFail()
        } else if (state is ResourceState.Loading) {
            if (adapter!!.data.size == 0) {
                statusController?.showLoading()
            } else {
                statusController?.showContent()
                adapter?.loadMoreEnd()
            }
            adapter?.setEnableLoadMore(false)
        }
        // Every state ends the pull-to-refresh animation.
        binding.elsaRenListRefresh.isRefreshing = false
    }

    private fun subscribeActList() {
        val disposable: Disposable = presenter!!.observeActList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { elsaRenListResource -> handleActList(elsaRenListResource) }
        // Cleared with the view in onDestroyView.
        listDisposables!!.add(disposable)
    }

    private fun setupList() {
        adapter = ElsaRenAdapter()
        adapter?.setHasStableIds(true)
        // Starts empty so the size check in handleActList sees zero before the first page arrives.
        adapter?.setNewData(ArrayList())
        binding.elsaRenListView.adapter = adapter
        binding.elsaRenListView.layoutManager = LinearLayoutManager(context)
        binding.elsaRenListView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View,
                position: Int,
            ) {
                val activityDetailResponse: ActAll =
                    this@ElsaRenFragment.adapter!!.data[position] as ActAll
                val activeTime: Int = activityDetailResponse.activeTime
                val expiryTime: Int = activityDetailResponse.expiryTime
                val actUrl: String = activityDetailResponse.url
                val needLogin: Boolean = activityDetailResponse.isNeedLogin
                // Seconds, to match the item's activeTime and expiryTime.
                val time: Long = System.currentTimeMillis() / 1000
                // Open from one second before activeTime up to but not including expiryTime; e.g.
                // activeTime 1000 already opens at now 999, and expiryTime 2000 is closed at now
                // 2000.
                if (activeTime - 1 <= time && expiryTime > time) {
                    //开始和结束时间都满足才是开启中
                    if (needLogin && ServiceLocator.userId <= 0) {
                        LoginActivity.start(requireContext())
                    } else {
                        val parse: Boolean = NavigationRouter().openUrl(
                            requireContext(),
                            actUrl
                        )
                        // A URL the router cannot open also leads to the login screen.
                        if (!parse) {
                            LoginActivity.start(requireContext())
                        }
                    }
                } else {
                    ToastUtils.showToast(requireContext(), getString(R.string.act_center_state_end_hint))
                }
            }
        })
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Requests the offset saved from the last successful page.
            presenter?.requestPage(nextOffset)
        }, binding.elsaRenListView)
        statusController = StatusHelper(binding.elsaRenListStatus)
        statusController!!.showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_list_empty))
        // The error view's retry resets the status and reloads from the first page.
        statusController!!.showDefaultError(getString(R.string.state_error)) {
            statusController?.resetState()
            nextOffset = "0"
            presenter?.requestPage("0")
        }
    }

    private fun bindRefresh() {
        binding.elsaRenListRefresh
            .refreshes().doOnNext { nextOffset = "0"; presenter!!.requestPage(nextOffset) }.subscribe()
        binding.elsaRenListRefresh.setScollUpChild(binding.elsaRenListView)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ElsaRenFragBinding {
        return ElsaRenFragBinding.inflate(inflater, container, false)
    }

    override val pageName: String
        get() = ""
}
