/*
 * Loads a VIP page from a repository and publishes the results as Resource values through three
 * behavior subjects. The owner summary and the channel's recharge products are zipped into a
 * VipPage, while recommendations load separately. Each of these streams turns its own error into
 * an error Resource and pushes its result into its subject as a side effect. load runs both
 * streams and then signals an overall page state, while reloadVipPage refreshes only the page
 * part. Observers read the subjects through hide, so they get the latest value on subscribe but
 * cannot push into them.
 */
package app.vip.page

import app.api.ReadRecordService
import app.book.model.StoreRecommend
import app.book.model.UserVIPRecharge
import app.book.model.UserVipOwner
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class VipPagePresenter(private val channel: String) : BaseViewModel() {

    private val repo: ReadRecordService = ServiceLocator.getSettingsRepository()
    /**
     * Holds the overall load state; its Int payload is never filled, since only loading, empty or
     * error values are pushed here.
     */
    private val pageState: BehaviorSubject<Resource<Int>> = BehaviorSubject.create()
    private val vipPage: BehaviorSubject<Resource<VipPage>> = BehaviorSubject.create()
    private val vipRecommend: BehaviorSubject<Resource<List<StoreRecommend>>> = BehaviorSubject.create()

    fun reload() = load()

    fun getVipOwner2() = repo.getReadSummary()

    fun loadVipPage(): Single<Resource<VipPage>> {
        // Both sources must succeed for the zip to emit; a failure in either becomes a single
        // error Resource for the whole page.
        return Single.zip(getVipOwner2(),
            loadProducts(),
            VipPageCombiner)
            .map(VipPageSuccessMapper)
            .onErrorReturn(VipPageErrorMapper)
            .doOnSuccess(vipPage::onNext)
    }

    fun loadProducts() = repo.getReadRecord(channel)

    fun loadVipRecommend(): Single<Resource<List<StoreRecommend>>> = repo.getReadHistory()
        .map(RecommendSuccessMapper)
        .onErrorReturn(RecommendErrorMapper)
        .doOnSuccess(vipRecommend::onNext)

    fun observePageState() = pageState.hide()

    /**
     * Loads the VIP page and the recommendations together and publishes the combined page state.
     */
    fun load() {
        pageState.onNext(Resource.loading())
        // Both inner singles already convert their errors, so this zip usually succeeds and emits
        // empty; failures of either part show up on vipPage and vipRecommend instead.
        addDisposable(Single.zip(
            loadVipPage(),
            loadVipRecommend(),
            EmptyPageCombiner
        ).onErrorReturn(PageErrorMapper)
            .doOnSuccess(pageState::onNext)
            .subscribe()
        )
    }

    fun reloadVipPage() {
        // Pushes loading first, so vipPage observers see the refresh start before the result
        // arrives.
        vipPage.onNext(Resource.loading())
        addDisposable(loadVipPage().subscribe())
    }

    fun observeVipPage() = vipPage.hide()

    fun observeVipRecommend() = vipRecommend.hide()

    object VipPageCombiner : BiFunction<UserVipOwner, List<UserVIPRecharge>, VipPage> {
        override fun apply(t1: UserVipOwner, t2: List<UserVIPRecharge>) = VipPage(t1, t2)
    }

    object VipPageSuccessMapper : Function<VipPage, Resource<VipPage>> {
        override fun apply(page: VipPage): Resource<VipPage> {
            return Resource.success(page)
        }
    }

    object VipPageErrorMapper : Function<Throwable, Resource<VipPage>> {
        override fun apply(e: Throwable): Resource<VipPage> {
            return Resource.error(resolveError(e).code, resolveError(e).desc)
        }
    }

    object RecommendSuccessMapper : Function<List<StoreRecommend>, Resource<List<StoreRecommend>>> {
        override fun apply(t: List<StoreRecommend>): Resource<List<StoreRecommend>> {
            return Resource.success(t)
        }
    }

    object RecommendErrorMapper : Function<Throwable, Resource<List<StoreRecommend>>> {
        override fun apply(e: Throwable): Resource<List<StoreRecommend>> {
            return Resource.error(resolveError(e).code, resolveError(e).desc)
        }
    }

    object EmptyPageCombiner : BiFunction<Any, Any, Resource<Int>> {
        override fun apply(t1: Any, t2: Any): Resource<Int> {
            return Resource.empty()
        }
    }

    object PageErrorMapper : Function<Throwable, Resource<Int>> {
        override fun apply(e: Throwable): Resource<Int> {
            return Resource.error(resolveError(e).code, resolveError(e).desc)
        }
    }
}
