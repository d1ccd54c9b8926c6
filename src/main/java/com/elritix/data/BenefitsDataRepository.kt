/*
 * Implements BenefitService on the CoreStore's remote client. Most calls fetch one response, pass
 * errors through ExceptionTransform and convert the model with a mapper object. getBenefitRules
 * instead serves cached operation activities under an EventCache key and refreshes them in the
 * background when they are stale. The reward, coupon and check-in calls clear cached benefit data
 * once the server call succeeds, and check-in also clears the bookshelf.
 */
package com.elritix.data

import app.reactive.EventCache
import app.data.mapper.toActivityOperationList
import app.api.BenefitService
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
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class BenefitsDataRepository(internal val coreStore: CoreStore) : BenefitService {

    // Cached activity data is refreshed in the background once it is older than 30 minutes.
    internal val cacheExpiryMillis = 1800000L

    override fun getBenefitCenter(): Single<FuelPackage> {
        return coreStore.getRemote().getFuelPackages()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(FuelPackageMapper)
    }

    override fun getBenefitTask(): Single<WelfareSign> {
        // The response is non-null-asserted inside map, after the error transform, so a null body
        // fails the Single with a NullPointerException that does not go through
        // ExceptionTransform.
        return coreStore.getRemote().getWelfareSign()
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { WelfareSignMapper.apply(it!!) }
    }

    override fun getBenefitRecord(type: Int): Single<Pagination<FuelLogItem>> {
        return coreStore.getRemote().getFuelLogs(type)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(FuelLogMapper)
    }

    override fun listBenefits(section: Int?): Single<Benefits> {
        return coreStore.getRemote().getBenefits(section)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(BenefitsMapper)
    }

    override fun getBenefitRules(popPosition: Int): Flowable<ActOperationList> {
        // The key carries popPosition and matches the one emitted after a successful save, so each
        // position has its own entry.
        return EventCache.getOrCreate("act_operation:$popPosition") {
            val (savedAt, cached) = coreStore.cache.loadActOperation(
                popPosition,
                coreStore.currentSection()
            )
            // When the copy is stale, a network fetch is started but not awaited. The value built
            // below still comes from the cache as loaded, and the save uses the section that is
            // current when the response arrives.
            if (savedAt + cacheExpiryMillis < System.currentTimeMillis()) {
                coreStore.getRemote().getActOperations(popPosition)
                    .doOnSuccess { data ->
                        coreStore.cache.saveActOperation(
                            System.currentTimeMillis(),
                            coreStore.currentSection(),
                            popPosition,
                            data
                        )
                        EventCache.emit("act_operation:$popPosition")
                    }
                    .subscribe()
            }
            // Keeps only operations running now; times are in seconds, so an endTime of 1,700 is
            // compared as 1,700,000 ms, and both bounds are exclusive.
            cached.copy(list = cached.list.filter {
                (it.startTime * 1000L) < System.currentTimeMillis() && it.endTime * 1000L > System.currentTimeMillis()
            }).toActivityOperationList()
        }
    }

    override fun getBenefitDetail(nextId: String): Single<ActivityList> {
        // Asks for ten entries after nextId.
        return coreStore.getRemote().getActAll(nextId, 10)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(ActAllListMapper)
    }

    override fun getBenefitReward(id: Int): Single<Message2> {
        // The benefit cache is cleared only on a successful response, before error transformation
        // and mapping.
        return coreStore.getRemote().receiveWelfare(listOf(id))
            .doOnSuccess { coreStore.clearBenefitCache() }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(MessageReadMapper)
    }

    override fun submitBenefit(code: String): Completable {
        return coreStore.getRemote().redeemCode(code)
            .compose(ExceptionTransform.completableErrorTransformer)
    }

    override fun requestBenefitsCardList(
        size: Int,
        cursor: Int?,
        page: Int?
    ): Single<BenefitsCardList<BenefitsCard>> {
        return coreStore.getRemote().getBenefitsCards(
            size,
            cursor,
            page
        )
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(BenefitsCardListMapper)
    }

    override fun getBenefitStatus(type: Int): Single<Message2> {
        // Here the mapper runs before the error transform, so a failure while mapping also passes
        // through ExceptionTransform.
        return coreStore.getRemote().getNotice(type)
            .map(MessageResultMapper)
            .compose(ExceptionTransform.observableErrorTransformer())
    }

    override fun getBenefitCoupon(type: Int): Single<CouponPopup> {
        return coreStore.getRemote().getCouponPopup(type)
            .doOnSuccess { coreStore.clearBenefitCache() }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(CouponPopupMapper)
    }

    override fun checkIn(id: Int?): Single<DialogRecommend> {
        // A null id falls back to the section stored in the cache.
        val section = id ?: coreStore.cache.getSection()
        return coreStore.getRemote().getDialogRecommend(section)
            .doOnSuccess {
                // Both caches are cleared only after a successful response.
                coreStore.clearBenefitCache()
                coreStore.bookShelf.clearBooks()
            }
            .compose(ExceptionTransform.observableErrorTransformer())
            .map { DialogRecommendMapper.apply(it!!) }
    }

    override fun getBenefitBanner(channel: String): Single<FuelPackageCard> {
        return coreStore.getRemote().getFuelPackageCards(channel)
            .compose(ExceptionTransform.observableErrorTransformer())
            .map(FuelPackageCardMapper)
    }

    override fun isBenefitEnabled(): Single<Boolean> {
        // The Boolean comes straight from the remote client with no mapper.
        return coreStore.getRemote().getSwitchState()
            .compose(ExceptionTransform.observableErrorTransformer())
    }
}
