/*
 * Shows a paged list of purchase records backed by a PaymentListViewModel. onCreate builds the
 * view model and starts the first load before any view exists, and onViewCreated then wires the
 * RecyclerView and subscribes to the view model's three streams on the main thread. Purchase lists
 * are appended to the adapter, status values switch the status layout and the load-more footer,
 * and messages are printed. Scrolling to the end asks for more rows, and the retry button reloads
 * from the start. Subscriptions are cleared with each view and disposed with the fragment.
 */
package app.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.ServiceLocator
import app.ui.dimen.DimenUtil
import app.ui.status.GridSpacingItemDecoration
import app.ui.status.StatusHelper
import com.evbetor.app.common.config.PageState
import com.evbetor.app.widget.NewStatusLayout
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.payment.log.PaymentOrderAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PaymentFragment : Fragment() {

    private lateinit var stateHelper: StatusHelper
    /**
     * Set in onCreate, which runs before initView, so initView can subscribe to it and it outlives
     * a recreated view.
     */
    private lateinit var viewModel: PaymentListViewModel
    private lateinit var adapter: PaymentOrderAdapter

    /**
     * Cleared in onDestroyView so it can take new subscriptions when the view is rebuilt, and
     * disposed only in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Each access looks the view up again, and requireView throws outside the span from
     * onCreateView to onDestroyView.
     */
    private val payment_list: RecyclerView get() = requireView().findViewById(R.id.payment_list)
    private val payment_status: NewStatusLayout get() = requireView().findViewById(R.id.payment_status)

    /**
     * Receives the view model's error descriptions and writes them to standard output.
     */
    private object LogPrinter : Consumer<String> {
        override fun accept(s: String?) {
            println(s)
        }
    }

    private fun initView() {
        payment_list.setHasFixedSize(true)
        payment_list.layoutManager = LinearLayoutManager(context)
        // The dp values are converted to whole pixels for the one-column spacing decoration.
        payment_list.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                DimenUtil.dp(10F).toInt(),
                DimenUtil.dp(20F).toInt(),
                true
            )
        )

        adapter = PaymentOrderAdapter()
        payment_list.adapter = adapter
        // 绑定 ViewModel
        disposables.add(viewModel.getPurchases().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                adapter.addData(it)
            }
            .subscribe())
        disposables.add(
            viewModel.getStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe { renderState(it) })

        disposables.add(viewModel.getMessages().observeOn(AndroidSchedulers.mainThread())
            .subscribe(LogPrinter))
        adapter.bindToRecyclerView(payment_list)
        adapter.disableLoadMoreIfNotFullPage()
        adapter.setEnableLoadMore(true)
        // The current row count is passed to loadPage, so with 20 rows shown it calls
        // loadPage(20).
        adapter.setOnLoadMoreListener({
            viewModel.loadPage(adapter.data.size)
        }, payment_list)

        // Empty-state image and text come from resources, and retry resets the helper before
        // reloading the list from the start.
        stateHelper = StatusHelper(payment_status).apply {
            showEmpty(R.drawable.img_list_empty_book, getString(R.string.state_order_list_empty))
            setRetryListener {
                stateHelper.resetState()
                viewModel.clear()
                viewModel.refresh()
            }
        }
    }

    /**
     * loadMoreComplete runs first for every state, so a pending load-more footer always finishes
     * before the new state is shown.
     */
    private fun renderState(state: PageState) {
        adapter.loadMoreComplete()
        when (state) {
            PageState.LOADING -> {
                payment_status.showLoading()
            }
            PageState.ERROR -> {
                // With rows already shown, an error leaves the list visible and shows no error
                // page.
                if (adapter.itemCount == 0) {
                    payment_status.showNetworkError()
                }
            }
            PageState.COMPLETE -> {
                payment_status.showContent()
            }
            PageState.EMPTY -> {
                // An empty result with rows already present means no further pages, so the footer
                // is switched to its end state.
                if (adapter.itemCount == 0) {
                    payment_status.showEmpty()
                } else {
                    adapter.loadMoreEnd()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.payment_frag, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // clear cancels these subscriptions but leaves the container usable for the next initView.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PaymentListViewModel(ServiceLocator.getAccountRepository())
        // The first page is requested here, and the behavior subjects keep the latest list and
        // status until initView subscribes.
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        viewModel.clear()
    }

    companion object {
        fun newInstance(): PaymentFragment = PaymentFragment()
    }

}
