/*
 * Loads coupon lists from BenefitService, turns them into section records and publishes them
 * through a BehaviorSubject that the UI observes with observeCardList. A second subject carries
 * popup info after a coupon is used. The constructor's type picks the request: 1 loads the used
 * and unused lists with section headers, and any other value loads the lose list from an offset.
 * Every subscription is passed to addDisposable from BaseViewModel. BehaviorSubject replays the
 * latest value, so an observer that subscribes late still gets the last result.
 */
package com.lanmevia.i18n.app.ui.coupon

import app.api.BenefitService
import app.book.model.CouponPopup
import app.book.model.CouponPopupInfo
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import com.chad.library.adapter.base.entity.SectionEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class CouponViewModel(private val benefitsRepository: BenefitService, private val type: Int) :
    BaseViewModel() {

    /**
     * Holds either a header string or a coupon item, so one flat list can mix section headers and
     * coupon rows.
     */
    class Record : SectionEntity<Any> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(any: Any) : super(any)
    }

    private var cardListSubject = BehaviorSubject.create<Resource<List<Record>>>()
    private var popupInfoSubject = BehaviorSubject.create<CouponPopupInfo>()

    fun load() {
        when (type) {
            1 -> {
                requestValidList()
            }
            else -> {
                requestLoseList(0)
            }
        }
    }

    fun observeCardList(): Observable<Resource<List<Record>>> {
        return cardListSubject.hide()
    }

    fun observePopupInfo(): Observable<CouponPopupInfo> {
        return popupInfoSubject.hide()
    }

    /**
     * The request comes from a factory, so each call builds a fresh Single. An empty list becomes
     * Resource.empty, and an error becomes Resource.error with code and desc from resolveError.
     * Because errors are turned into values, the result always reaches cardListSubject and
     * subscribe() never sees onError.
     */
    private fun subscribeCoupons(single: () -> Single<List<Record>>) {
        val disposable = single()
            .map {
                if (it.isEmpty()) {
                    Resource.empty()
                } else {
                    Resource.success(it)
                }
            }
            .onErrorReturn {
                Resource.error(resolveError(it).code, resolveError(it).desc)
            }
            .doOnSuccess {
                cardListSubject.onNext(it)
            }
            .subscribe()
        addDisposable(disposable)
    }

    /**
     * Asks for a page of 15 starting at offset and adds no headers. Each result replaces the
     * subject's value and does not append to it, so offset 15 publishes only the second page.
     */
    fun requestLoseList(offset: Int) {
        subscribeCoupons {
            benefitsRepository.requestBenefitsCardList(type, offset, 15)
                .map { cards ->
                    val list = ArrayList<Record>()
                    list.addAll(cards.loseList.map {
                        Record(
                            it
                        )
                    })
                    list
                }
        }
    }

    /**
     * Adds header "0" before the used group and header "1" before the unused group, and only when
     * that group has items. For example, 2 used and 0 unused give header "0" plus 2 rows, which is
     * 3 records.
     */
    private fun requestValidList() {
        subscribeCoupons {
            benefitsRepository.requestBenefitsCardList(type)
                .map {
                    val list = ArrayList<Record>()
                    if (!it.usedList.isNullOrEmpty()) {
                        list.add(Record(true, "0"))
                    }
                    list.addAll(it.usedList.map { coupon ->
                        Record(coupon)
                    })
                    if (!it.unUseList.isNullOrEmpty()) {
                        list.add(Record(true, "1"))
                    }
                    list.addAll(it.unUseList.map { coupon ->
                        Record(coupon)
                    })
                    list
                }
        }
    }

    /**
     * Sends only the popup data to popupInfoSubject. The card list is not reloaded by this call.
     */
    fun useCoupon(id: Int) {
        val disposable = benefitsRepository.getBenefitCoupon(id)
            .map(CouponPopup::data)
            .doOnSuccess {
                popupInfoSubject.onNext(it)
            }
            .subscribe()
        addDisposable(disposable)
    }
}
