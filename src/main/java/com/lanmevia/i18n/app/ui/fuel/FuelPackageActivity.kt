/*
 * onCreate inflates the binding, makes sure exactly one headless billing fragment exists under
 * BILL_TAG, subscribes render to the view model's card stream and starts the first load. render
 * drives the refresh spinner and stores the loaded card, whose productId the buy button then
 * passes to the fragment's createOrder. onDestroy drops the subscription and clears the view
 * model. The companion builds an implicit navigation intent for this screen.
 */
package com.lanmevia.i18n.app.ui.fuel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.FuelPackageCardDetail
import app.payment.status.FuelPackageViewModel
import app.payment.status.Result as PageState
import app.service.ServiceLocator
import app.ui.binding.FuelPackageFragBinding
import app.util.ToastUtils
import com.lanmevia.i18n.app.BaseActivity
import com.sellano.maojiu.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Fuel package screen (route /fuel): shows the fuel card from the benefits service and buys it
 * through the headless FuelBillDelegateFragment, which asks for the pay channel first.
 */
class FuelPackageActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or render can read it.
     */
    private lateinit var binding: FuelPackageFragBinding
    private val disposables = CompositeDisposable()
    /**
     * Null until the first Success arrives; the buy click reads productId from it.
     */
    private var card: FuelPackageCardDetail? = null

    private val viewModel by lazy {
        // A plain BaseViewModel (not a lifecycle ViewModel), so it is built directly and cleared in
        // onDestroy.
        FuelPackageViewModel(
            "googleplay", ServiceLocator.getBenefitsRepository(), ServiceLocator.getUserRepository()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FuelPackageFragBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The fragment manager restores the earlier fragment when the activity is recreated, so
        // checking the tag first keeps a second billing fragment from being added.
        if (supportFragmentManager.findFragmentByTag(BILL_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(FuelBillDelegateFragment.newInstance(false), BILL_TAG)
                .commit()
        }
        binding.fuelPackageRefresh.setOnRefreshListener { viewModel.refreshAll() }
        // as? yields null if the tag holds some other type, and the click then does nothing.
        binding.fuelBuy.setOnClickListener {
            // Nothing to buy until a fuel card has loaded.
            val skuId = card?.productId ?: return@setOnClickListener
            (supportFragmentManager.findFragmentByTag(BILL_TAG) as? FuelBillDelegateFragment)?.createOrder(skuId)
        }
        // observeOn moves results to the main thread, because render touches views.
        disposables.add(
            viewModel.observeFuelPackageCards()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { render(it) }
        )
        // The first load; later loads come from the pull-to-refresh listener.
        viewModel.refreshAll()
    }

    private fun render(state: PageState) {
        // The spinner stays on only while the state equals Loading; every other state stops it.
        binding.fuelPackageRefresh.isRefreshing = state == PageState.Loading
        when (state) {
            is PageState.Success -> {
                // Only the first card is shown and bought, so the list must not be empty or
                // indexing throws.
                val detail = state.item.cards[0]
                card = detail
                // priceValue is in hundredths, as for the other products.
                binding.fuelPrice.text = "${detail.currency}${detail.priceValue / 100f}"
                binding.fuelCoinImmediately.text = detail.coin.toString()
                binding.fuelPremium.text = detail.premium.toString()
            }
            is PageState.Error -> ToastUtils.showToast(this, state.message)
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Disposing the subscription first keeps render from running while the screen is being
        // torn down.
        disposables.clear()
        viewModel.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * The same tag is used to add the fragment and to look it up on buy.
         */
        private const val BILL_TAG = "FuelBillDelegateFragment"

        fun createIntent(context: Context): Intent {
            return Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .appendPath("fuel")
                    .build()
                // Limits resolution to this app's own components.
                `package` = context.packageName
            }
        }
    }
}
