/*
 * Declares calls around benefits, and most of them return an RxJava Single, so each emits one
 * value or an error once subscribed. getBenefitRules streams through a Flowable, and submitBenefit
 * only signals completion. The interface imposes no call order.
 */
package app.api

import app.book.model.ActOperationList
import app.book.model.ActAllList as ActivityList
import app.book.model.Benefits
import app.book.model.BenefitsCard
import app.book.model.BenefitsCardList
import app.book.model.CouponPopup
import app.book.model.DialogRecommend
import app.book.model.FuelLogItem
import app.book.model.FuelPackage
import app.book.model.FuelPackageCard
import app.book.model.Message2
import app.book.model.Pagination
import app.book.model.WelfareSign
import io.reactivex.Single

/** 福利与充值服务 */
interface BenefitService {

    fun getBenefitCenter(): Single<FuelPackage>
    fun getBenefitTask(): Single<WelfareSign>
    fun getBenefitRecord(id: Int): Single<Pagination<FuelLogItem>>
    /**
     * page defaults to null, so callers may omit it.
     */
    fun listBenefits(page: Int? = null): Single<Benefits>
    fun getBenefitRules(id: Int): io.reactivex.Flowable<ActOperationList>
    /**
     * ActivityList is an import alias for ActAllList.
     */
    fun getBenefitDetail(id: String): Single<ActivityList>
    fun getBenefitReward(id: Int): Single<Message2>
    fun submitBenefit(id: String): io.reactivex.Completable
    /**
     * page and size both default to null, so callers may omit either or both.
     */
    fun requestBenefitsCardList(id: Int, page: Int? = null, size: Int? = null): Single<BenefitsCardList<BenefitsCard>>
    fun getBenefitStatus(id: Int): Single<Message2>
    fun getBenefitCoupon(id: Int): Single<CouponPopup>
    fun checkIn(id: Int? = null): Single<DialogRecommend>
    fun getBenefitBanner(id: String): Single<FuelPackageCard>
    fun isBenefitEnabled(): Single<Boolean>


}
