/*
 * Holds the welfare screen's state. It pulls user, sign list, fuel package and benefit data from
 * repositories obtained through ServiceLocator, and republishes them through subjects that are
 * exposed only as read-only observables. Construction wires everything at once: bindAll starts the
 * user load, subscribes each action trigger to its repository call, and starts the combined page
 * load. Each action follows the same path: a trigger method pushes a loading resource to its
 * result subject, then emits on a PublishSubject whose flatMapSingle pipeline turns the repository
 * outcome into a success or error resource. All subscriptions share one CompositeDisposable, which
 * is cleared in onCleared.
 */
package app.welfare.home.vm

import app.api.BenefitService
import app.api.DownloadService
import app.book.model.Benefits
import app.book.model.DialogRecommend
import app.book.model.FuelPackage
import app.book.model.UserProfile
import app.book.model.WelfareSign
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single

class WelfareViewModel : ViewModel() {
    private val welfareRepository: BenefitService = ServiceLocator.getBenefitsRepository()
    private val userRepository: DownloadService = ServiceLocator.getUserRepository()
    private val taskRepository: BenefitService = ServiceLocator.getBenefitsRepository()
    /**
     * BehaviorSubjects replay their latest value to late subscribers, such as a recreated view.
     * The PublishSubjects below deliver only to observers already subscribed.
     */
    private val userSubject = BehaviorSubject.create<UserProfile>()
    private val checkInListSubject = BehaviorSubject.create<WelfareSign>()
    private val fuelInfoSubject = BehaviorSubject.create<FuelPackage>()
    private val benefitListSubject = BehaviorSubject.create<Benefits>()
    /**
     * A value emitted on a trigger before its bind method has subscribed is dropped. Running
     * bindAll from init ensures the pipelines exist before any trigger method can be called.
     */
    private val checkInTrigger = PublishSubject.create<Int>()
    private val pageStateTrigger = PublishSubject.create<Int>()
    private val benefitTrigger = PublishSubject.create<Int>()
    private val finishTaskTrigger = PublishSubject.create<Int>()
    private val checkInResultSubject = PublishSubject.create<Resource<DialogRecommend>>()
    private val signStateResultSubject = PublishSubject.create<Resource<Boolean>>()
    private val benefitResultSubject = PublishSubject.create<Resource<Int>>()
    private val finishTaskResultSubject = PublishSubject.create<Resource<Int>>()
    private val pageStateSubject = BehaviorSubject.create<Resource<Boolean>>()
    private val animTimerSubject = PublishSubject.create<Boolean>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var checkInDisposable: io.reactivex.disposables.Disposable? = null

    init {
        bindAll()
    }

    fun bindFinishTaskTrigger() {
        // The repository value is discarded and the requested id is reported instead, so observers
        // can tell which task finished. onErrorReturn keeps a failure inside the inner Single, so
        // the trigger subscription survives for later calls. Because flatMapSingle runs requests
        // concurrently, results for ids 3 and 5 may arrive in either order.
        val disposable = finishTaskTrigger
                .flatMapSingle { id ->
                 welfareRepository.getBenefitStatus(id)
                        .map { Resource.ResourceCreator.success(id) }
                        .onErrorReturn { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .doOnNext { finishTaskResultSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    fun bindPageStateTrigger() {
        // Results go to signStateResultSubject, not to pageStateSubject, which only bindSignState
        // feeds.
        val disposable = pageStateTrigger
                .flatMapSingle {
                 welfareRepository.isBenefitEnabled()
                        .map { Resource.ResourceCreator.success(it) }
                        .onErrorReturn { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .doOnNext { signStateResultSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    fun loadUserInfo() {
        // doOnNext pushes every profile this source emits, whereas loadUser pushes a single value.
        val disposable = userRepository.getDownloadPending()
                .doOnNext { userSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    fun bindCheckInTrigger() {
        val disposable = checkInTrigger
                .flatMapSingle {
                    // taskRepository comes from the same locator call as welfareRepository.
                    taskRepository
                            .checkIn()
                            .map { Resource.ResourceCreator.success(it) }
                            .onErrorReturn { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .doOnNext {
                    checkInDisposable?.let {
                        checkInDisposable = null
                    }
                    // This follows the loading resource already pushed by triggerCheckIn, so
                    // observers see loading and then success or error.
                    checkInResultSubject.onNext(it)
                }
                .subscribe()
        disposables.add(disposable)
    }

    fun bindBenefitTrigger() {
        val disposable = benefitTrigger
                .flatMapSingle { id ->
                 welfareRepository.getBenefitReward(id)
                        .map {
                            // As in bindFinishTaskTrigger, success carries the requested id rather
                            // than the reward response.
                            Resource.ResourceCreator.success(id)
                        }
                        .onErrorReturn { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .doOnNext { benefitResultSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    fun bindAll() {
        loadUserInfo()
        bindCheckInTrigger()
        bindPageStateTrigger()
        bindBenefitTrigger()
        bindFinishTaskTrigger()
        bindSignState()
    }

    // The page is ready once the sign list, the fuel package and the benefits have all loaded.
    fun bindSignState() {
        // zip subscribes to all three loads and emits once every one has succeeded. The first
        // failure ends it and is mapped to an error resource. Each load still pushes its own data
        // into its subject on success, so observers can receive partial data even when the page
        // state becomes an error.
        val disposable = Single.zip(loadSignList(), loadFuelPackage(), loadBenefits(),
                Function3<Any, Any, Any, Resource<Boolean>> { _, _, _ ->
                    Resource.ResourceCreator.loading()
                }).onErrorReturn { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
        .doOnSuccess { pageStateSubject.onNext(it) }
        .subscribe()
        disposables.add(disposable)
    }

    fun loadUser() {
        val disposable = userRepository.getDownloadStatus()
                .doOnSuccess { userSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    fun bindFuelInfo() {
        // Only the fuelInfoSubject side effect matters here; the emitted value is ignored.
        val disposable = loadFuelPackage()
                .subscribe()
        disposables.add(disposable)
    }

    fun loadBenefits(): Single<Benefits> {
        // Nothing is requested until a caller subscribes, for example the zip in bindSignState.
        // The list then reaches benefitListSubject on success.
        return welfareRepository.listBenefits().doOnSuccess {
            benefitListSubject.onNext(it)
        }
    }

    fun loadSignList(): Single<WelfareSign> {
        return welfareRepository.getBenefitTask().doOnSuccess {
            checkInListSubject.onNext(it)
        }
    }

    // Without a logged-in user there is no fuel package to load.
    fun loadFuelPackage(): Single<out Any> {
        return if (ServiceLocator.getUserId() > 0) {
            welfareRepository.getBenefitCenter().doOnSuccess {
                fuelInfoSubject.onNext(it)
            }
        } else {
            // This placeholder lets the zip in bindSignState still complete with three successes,
            // and the Single<out Any> return type admits both branches. fuelInfoSubject receives
            // nothing in this case.
            Single.just(1)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription but leaves the container reusable.
        disposables.clear()
        checkInDisposable?.let {
            checkInDisposable = null
        }
    }

    /**
     * hide() prevents callers from casting back to a subject and emitting into it.
     */
    fun userResult(): Observable<UserProfile> = userSubject.hide()
    fun checkInResult(): Observable<Resource<DialogRecommend>> =
            checkInResultSubject.hide()

    fun checkInList(): Observable<WelfareSign> = checkInListSubject.hide()
    fun fuelInfo(): Observable<FuelPackage> = fuelInfoSubject.hide()
    fun benefitList(): Observable<Benefits> = benefitListSubject.hide()
    fun triggerCheckIn() {
        checkInResultSubject.onNext(Resource.ResourceCreator.loading())
        checkInTrigger.onNext(1)
    }

    /**
     * The loading resource is pushed before the id so that it always precedes that request's
     * result.
     */
    fun triggerBenefit(id: Int) {
        benefitResultSubject.onNext(Resource.ResourceCreator.loading())
        benefitTrigger.onNext(id)
    }

    fun triggerFinishTask(id: Int) {
        finishTaskResultSubject.onNext(Resource.ResourceCreator.loading())
        finishTaskTrigger.onNext(id)
    }

    fun benefitResult(): Observable<Resource<Int>> = benefitResultSubject.hide()
    fun finishTaskResult(): Observable<Resource<Int>> = finishTaskResultSubject.hide()
    fun pageState(): Observable<Resource<Boolean>> = pageStateSubject.hide()
    fun animTimer(): Observable<Boolean> = animTimerSubject.hide()
}
