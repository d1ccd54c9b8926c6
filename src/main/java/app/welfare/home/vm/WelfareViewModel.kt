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
import e.p.h0
import io.reactivex.subjects.PublishSubject
import k.a.e0.h_2
import k.a.l0.a
import k.a.o_2
import k.a.u_2

class WelfareViewModel : h0() {
    private val welfareRepository: BenefitService = ServiceLocator.getBenefitsRepository()
    private val userRepository: DownloadService = ServiceLocator.getUserRepository()
    private val taskRepository: BenefitService = ServiceLocator.getBenefitsRepository()
    private val userSubject = a.V<UserProfile>()
    private val checkInListSubject = a.V<WelfareSign>()
    private val fuelInfoSubject = a.V<FuelPackage>()
    private val benefitListSubject = a.V<Benefits>()
    private val checkInTrigger = PublishSubject.V<Int>()
    private val pageStateTrigger = PublishSubject.V<Int>()
    private val benefitTrigger = PublishSubject.V<Int>()
    private val finishTaskTrigger = PublishSubject.V<Int>()
    private val checkInResultSubject = PublishSubject.V<Resource<DialogRecommend>>()
    private val signStateResultSubject = PublishSubject.V<Resource<Boolean>>()
    private val benefitResultSubject = PublishSubject.V<Resource<Int>>()
    private val finishTaskResultSubject = PublishSubject.V<Resource<Int>>()
    private val pageStateSubject = a.V<Resource<Boolean>>()
    private val animTimerSubject = PublishSubject.V<Boolean>()
    private val disposables = k.a.b0.a()
    private var checkInDisposable: k.a.b0.b? = null

    init {
        // All triggers are plain PublishSubjects, which drop values sent before anyone subscribes,
        // so the bindings must exist before any trigger function can be called.
        bindAll()
    }

    fun bindFinishTaskTrigger() {
        // As with benefits, success carries the task id that was passed to triggerFinishTask.
        val disposable = finishTaskTrigger
                .o { id ->
                 welfareRepository.getBenefitStatus(id)
                        .u { Resource.ResourceCreator.success(id) }
                        .x { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .h { finishTaskResultSubject.onNext(it) }
                .I()
        disposables.b(disposable)
    }

    fun bindPageStateTrigger() {
        val disposable = pageStateTrigger
                .o {
                 // The trigger value is ignored. Every trigger re-queries the enabled flag and
                 // reports to signStateResultSubject, not pageStateSubject.
                 welfareRepository.isBenefitEnabled()
                        .u { Resource.ResourceCreator.success(it) }
                        .x { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .h { signStateResultSubject.onNext(it) }
                .I()
        disposables.b(disposable)
    }

    fun loadUserInfo() {
        val disposable = userRepository.getDownloadPending()
                .k { userSubject.onNext(it) }
                .O()
        disposables.b(disposable)
    }

    fun bindCheckInTrigger() {
        val disposable = checkInTrigger
                .o {
                    taskRepository
                            .getBenefitCenter()
                            .u { Resource.ResourceCreator.success(it) }
                            .x { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .h {
                    checkInDisposable?.let {
                        checkInDisposable = null
                    }
                    checkInResultSubject.onNext(it)
                }
                .I()
        disposables.b(disposable)
    }

    fun bindBenefitTrigger() {
        val disposable = benefitTrigger
                .o { id ->
                 welfareRepository.getBenefitReward(id)
                        .u {
                            Resource.ResourceCreator.success(id)
                        }
                        .x { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
                }
                .h { benefitResultSubject.onNext(it) }
                .I()
        disposables.b(disposable)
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
        // A failure in any of the three loads is turned into an error Resource, so pageState()
        // reports it instead of the chain ending unreported.
        val disposable = u_2.F(loadSignList(), loadFuelPackage(), loadBenefits(),
                h_2<Any, Any, Any, Resource<Boolean>> { _, _, _ ->
                    Resource.ResourceCreator.complete()
                }).x { Resource.ResourceCreator.error(it.resolveError().code, it.resolveError().desc) }
        .l { pageStateSubject.onNext(it) }
        .z()
        disposables.b(disposable)
    }

    /**
     * Only loadUserInfo runs from bindAll. This is a second source that feeds the same
     * userSubject.
     */
    fun loadUser() {
        val disposable = userRepository.getDownloadStatus()
                .l { userSubject.onNext(it) }
                .z()
        disposables.b(disposable)
    }

    fun bindFuelInfo() {
        // This requests the fuel package again after the load done by bindSignState, pushing a
        // fresh value to fuelInfo() observers.
        val disposable = loadFuelPackage()
                .z()
        disposables.b(disposable)
    }

    fun loadBenefits(): u_2<Benefits> {
        return welfareRepository.listBenefits().l {
            benefitListSubject.onNext(it)
        }
    }

    fun loadSignList(): u_2<WelfareSign> {
        return welfareRepository.getBenefitTask().l {
            checkInListSubject.onNext(it)
        }
    }

    // Without a logged-in user there is no fuel package to load.
    fun loadFuelPackage(): u_2<out Any> {
        // A user id of zero or below counts as no user. The placeholder keeps the combined page
        // load in bindSignState supplied, while fuelInfoSubject receives nothing and fuelInfo()
        // stays silent.
        return if (ServiceLocator.getUserId() > 0) {
            welfareRepository.getFuelPackage().l {
                fuelInfoSubject.onNext(it)
            }
        } else {
            u_2.t(1)
        }
    }

    override fun d() {
        super.d()
        // Every subscription made by the bind and load functions was added to disposables, the
        // only handle this teardown acts on.
        disposables.d()
        checkInDisposable?.let {
            checkInDisposable = null
        }
    }

    fun userResult(): o_2<UserProfile> = userSubject.t()
    fun checkInResult(): o_2<Resource<DialogRecommend>> =
            checkInResultSubject.t()

    fun checkInList(): o_2<WelfareSign> = checkInListSubject.t()
    fun fuelInfo(): o_2<FuelPackage> = fuelInfoSubject.t()
    fun benefitList(): o_2<Benefits> = benefitListSubject.t()
    fun triggerCheckIn() {
        // Loading is pushed before the trigger fires, so observers see loading before the result.
        // A subscriber that attaches later misses it, because result subjects do not replay.
        checkInResultSubject.onNext(Resource.ResourceCreator.loading())
        checkInTrigger.onNext(1)
    }

    fun triggerBenefit(id: Int) {
        benefitResultSubject.onNext(Resource.ResourceCreator.loading())
        benefitTrigger.onNext(id)
    }

    fun triggerFinishTask(id: Int) {
        finishTaskResultSubject.onNext(Resource.ResourceCreator.loading())
        finishTaskTrigger.onNext(id)
    }

    fun benefitResult(): o_2<Resource<Int>> = benefitResultSubject.t()
    fun finishTaskResult(): o_2<Resource<Int>> = finishTaskResultSubject.t()
    fun pageState(): o_2<Resource<Boolean>> = pageStateSubject.t()
    fun animTimer(): o_2<Boolean> = animTimerSubject.t()
}
