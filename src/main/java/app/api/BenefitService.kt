package app.api

import app.book.model.ActOperationList
import app.book.model.ActivityList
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
import k.a.u_2

/** 福利与充值服务 */
interface BenefitService {

    fun getBenefitCenter(): u_2<FuelPackage>
    fun getBenefitTask(): u_2<WelfareSign>
    fun getBenefitRecord(id: Int): u_2<Pagination<FuelLogItem>>
    /**
     * page defaults to null, so callers may leave it out.
     */
    fun listBenefits(page: Int? = null): u_2<Benefits>
    fun getBenefitRules(id: Int): k.a.f_2<ActOperationList>
    /**
     * This id is a String, while most other members here take an Int id.
     */
    fun getBenefitDetail(id: String): u_2<ActivityList>
    fun getBenefitReward(id: Int): u_2<Message2>
    /**
     * Also takes a String id, like getBenefitDetail and getBenefitBanner.
     */
    fun submitBenefit(id: String): k.a.a
    /**
     * page and size both default to null; pass them by name to set only one.
     */
    fun requestBenefitsCardList(id: Int, page: Int? = null, size: Int? = null): u_2<BenefitsCardList<BenefitsCard>>
    fun getBenefitStatus(id: Int): u_2<Message2>
    fun getBenefitCoupon(id: Int): u_2<CouponPopup>
    /**
     * id is optional and defaults to null.
     */
    fun checkIn(id: Int? = null): u_2<DialogRecommend>
    fun getBenefitBanner(id: String): u_2<FuelPackageCard>
    fun isBenefitEnabled(): u_2<Boolean>


}
