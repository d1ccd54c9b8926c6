/*
 * Loads the store home page, extra recommendations and search results, and publishes each through
 * its own Rx subject that screens read through the observe methods. Home-page results go to a
 * BehaviorSubject, so a late subscriber still gets the latest one. Recommendations, errors and
 * search results use PublishSubjects, which deliver only what arrives after subscribing. Every
 * request registers its subscription through addDisposable.
 */
package app.store

import app.api.DownloadService
import app.api.StoreService
import app.book.model.StoreBanner
import app.book.model.Book
import app.book.model.SearchBook
import app.book.model.StoreNavigation
import app.book.model.StoreRecommend
import app.book.model.TotalPagination
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class HomeViewModel(private val storeRepository: StoreService,
                    private val userRepository: DownloadService) : BaseViewModel() {

    private val moreRecommendSubject: PublishSubject<List<Book>> = PublishSubject.create()
    private val homePageSubject: BehaviorSubject<Resource<HomePage>> = BehaviorSubject.create()
    private val userSubject = BehaviorSubject.create<Any>()
    private val errorSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * The home and more-recommend requests both read this value; it starts at 1, and callers can
     * change it before loading.
     */
    var page = 1
    private val searchResultSubject = PublishSubject.create<Resource<TotalPagination<SearchBook>>>()

    fun refresh() {
        loadHomePage(false)
    }

    fun observeError(): Observable<String> = errorSubject.hide()

    fun observeHomePage(): Observable<Resource<HomePage>> = homePageSubject.hide()

    fun observeMoreRecommend(): Observable<List<Book>> = moreRecommendSubject.hide()

    fun forceRefresh() {
        loadHomePage(true)
    }

    fun loadHomePage(isForce: Boolean) {
        // zip waits for one item from each of the four sources and combines them, so the page
        // appears only after all four have answered. getStoreTags takes no force flag, so forcing
        // affects only the other three sources.
        val d = Flowable.zip(
                storeRepository.getStoreRank(page, isForce),
                storeRepository.getStoreCategory(page, isForce),
                storeRepository.getStoreTags(),
                storeRepository.getStoreList(page, isForce, ServiceLocator.userId),
                Function4 { banners: List<StoreBanner>, navigation: List<StoreNavigation>, hotWord: List<String>, recommend: List<StoreRecommend> ->
                    Resource.success(HomePage(banners, navigation, hotWord, recommend))
                }
        )
                .onErrorReturn {
                    // A failure in any of the four sources becomes a Resource.error on the same
                    // subject and ends that load, so observers receive a failure value rather than
                    // an exception.
                    Resource.error(resolveError(it).code, resolveError(it).desc)
                }
                .doOnNext {
                    homePageSubject.onNext(it)
                }.subscribe()

        addDisposable(d)
    }

    fun loadMoreRecommend(rankId: Int) {
        val subscribe = storeRepository.getStoreMoreRecommend(rankId, page)
                .doOnSuccess {
                    moreRecommendSubject.onNext(it)
                }.subscribe({}, { errorSubject.onNext(resolveError(it).desc.toString()) })

        addDisposable(subscribe)
    }

    fun searchBook(keyword: String) {
        val d = storeRepository.getStoreBooks(keyword, false)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(resolveError(it).code, resolveError(it).desc) }
                .doOnSuccess { searchResultSubject.onNext(it) }
                .subscribe()
        addDisposable(d)
    }

    fun observeSearchResult(): Observable<Resource<TotalPagination<SearchBook>>> {
        return searchResultSubject.hide()
    }

    ////////////////////////
    //        搜索相关     //
    ////////////////////////

    fun search(keyword: String) {
        searchBook(keyword)
    }


}
