/*
 * Turns refresh signals into benefit-banner fetches for one channel and publishes each outcome as
 * a page state on a replaying subject. A separate call loads a user profile into its own subject.
 * The refresh pipeline is bound once in init, so requestRefresh and refreshAll only push a signal.
 * Each signal starts its own fetch through flatMapSingle.
 */
package app.payment.status

import app.payment.status.Result as PageState
import app.api.BenefitService
import app.api.DownloadService
import app.book.model.FuelPackageCard
import app.book.model.FuelPackageCardDetail
import app.book.model.UserProfile as User
import app.error.resolveError
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class FuelPackageViewModel(private val channel: String, private val repository: BenefitService, private val userRepository: DownloadService) : BaseViewModel() {

  private var fuelPackageCards = BehaviorSubject.create<PageState>()

  /**
   * The pushed value is ignored. Each emission triggers exactly one banner request.
   */
  private val refreshSubject = PublishSubject.create<Int>()

  private val userSubject = BehaviorSubject.create<User>()

  init {
    bindFuelPackages()
  }

  fun refreshAll() {
    refreshSubject.onNext(0)
    loadUser()
  }

  fun observeFuelPackageCards(): Observable<PageState> = fuelPackageCards.hide()

  fun requestRefresh() {
    refreshSubject.onNext(0)
  }

  fun bindFuelPackages() {
    val disposable = refreshSubject.flatMapSingle {
      repository.getBenefitBanner(channel).map(FuelCardMapper).onErrorReturn(FuelErrorMapper)
    }.defaultIfEmpty(PageState.Empty).doOnNext {
      fuelPackageCards.onNext(it)
    }.subscribe()
    addDisposable(disposable)
  }

  fun loadUser() {
    val disposable = userRepository.getDownloadPending().doOnNext { userSubject.onNext(it) }.subscribe()
    addDisposable(disposable)
  }

  object FuelCardMapper : Function<FuelPackageCard, PageState> {

    // Only a non-empty list whose first card is of type "fuel" counts as content
    override fun apply(it: FuelPackageCard): PageState {
      return if (it.cards.isEmpty()) PageState.Loading else run {
        // The first card is cast to FuelPackageCardDetail. A card of another class throws inside
        // map, and onErrorReturn then turns that exception into an Error state.
        return if ((it.cards[0] as FuelPackageCardDetail).type == "fuel") PageState.Success(it) else PageState.Loading
      }
    }
  }

  object FuelErrorMapper : Function<Throwable, PageState> {

    override fun apply(it: Throwable): PageState {
      return PageState.Error(it.resolveError().code, it.resolveError().desc)
    }

  }

}
