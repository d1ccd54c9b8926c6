/*
 * Loads reward, chapter and cost-book records from BookService and publishes them, with page state
 * and error messages, through Rx subjects exposed as hidden streams. The two paged loads turn each
 * list into section rows and insert a month header before the first item of any month not yet in
 * shownMonths. Both loads share that set across calls, so later pages continue earlier ones
 * without repeating headers. All three loads report on the one status stream and register their
 * subscription with addDisposable.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record

import com.chad.library.adapter.base.entity.SectionEntity
import app.error.resolveError
import app.util.DateUtils
import app.util.ObjectUtils
import com.evbetor.app.common.config.PageState
import app.viewmodel.BaseViewModel
import app.book.model.CostBook
import app.api.BookService
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class RecordViewModel constructor(private val repository: BookService) : BaseViewModel() {

    /**
     * Nothing in this class clears the set, so a new listing needs a new set, or its first month
     * gets no header.
     */
    var shownMonths: MutableSet<String> = mutableSetOf()

    /**
     * BehaviorSubjects replay their latest value to a late subscriber, while msgSubject, a
     * PublishSubject, delivers only to current subscribers.
     */
    var rewardSubject: BehaviorSubject<MutableList<Record>> = BehaviorSubject.create()
    var chapterSubject: BehaviorSubject<MutableList<Record>> = BehaviorSubject.create()
    var costBookSubject: BehaviorSubject<List<CostBook>> = BehaviorSubject.create()
    var msgSubject: PublishSubject<String> = PublishSubject.create<String>()
    var statusSubject: BehaviorSubject<PageState> = BehaviorSubject.create()

    /**
     * hide() returns a plain Observable that cannot be cast back to a Subject to push values.
     */
    val rewardStream: Observable<MutableList<Record>>
        get() = rewardSubject.hide()

    val chapterStream: Observable<MutableList<Record>>
        get() = chapterSubject.hide()

    val costBookStream: Observable<List<CostBook>>
        get() = costBookSubject.hide()

    val msgStream: Observable<String>
        get() = msgSubject.hide()

    val statusStream: Observable<PageState>
        get() = statusSubject.hide()

    /**
     * The timestamp is in seconds, so it is multiplied by 1000. The month matching the current
     * clock month gets the fixed current-month label instead of "yyyy-MM".
     */
    private fun formatMonth(timestamp: Long): String {
        val monthTime = DateUtils.formatDatetime(timestamp * 1000L, "yyyy-MM")
        val now = DateUtils.formatDatetime(System.currentTimeMillis(), "yyyy-MM")
        return if (ObjectUtils.areEqual(monthTime, now)) {
            "本月"
        } else {
            monthTime
        }
    }

    fun loadRewards(page: Int) {
        val rewardSubscribe = repository.getBookList(page)
            .filter {
                // The filter also reports status: an empty page sets EMPTY and is dropped, so
                // rewardSubject emits nothing for it, and a non-empty page sets COMPLETE before
                // its rows are built.
                statusSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
                it.isNotEmpty()
            }.subscribe({ list ->
                val result = list.fold(mutableListOf<Record>(), { acc, o ->
                    val month = formatMonth(o.costTime.toLong())
                    // For example, if one page ends with items of month M and the next starts with
                    // more of M, only the first page carries the header for M.
                    if (month !in shownMonths) {
                        shownMonths.add(month)
                        acc.add(Record(true, month))
                    }
                    acc.add(Record(o))
                    acc
                })
                rewardSubject.onNext(result)
            }, {
                msgSubject.onNext(it.resolveError().desc)
                statusSubject.onNext(PageState.ERROR)
            })
        addDisposable(rewardSubscribe)
    }

    fun loadChapters(pageSize: Int, page: Int) {
        val chapterSubscribe = repository.getBookPage(page, pageSize)
            .filter {
                statusSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
                it.isNotEmpty()
            }.subscribe({ list ->
                val result = list.fold(mutableListOf<Record>(), { acc, o ->
                    val month = formatMonth(o.costTime.toLong())
                    if (month !in shownMonths) {
                        shownMonths.add(month)
                        acc.add(Record(true, month))
                    }
                    acc.add(Record(o))
                    acc
                })
                chapterSubject.onNext(result)
            }, {
                msgSubject.onNext(it.resolveError().desc)
                statusSubject.onNext(PageState.ERROR)
            })
        addDisposable(chapterSubscribe)
    }

    fun loadCostBook(subscribeIndex: Int) {
        val costBookSubscribe = repository.getBookAuthors(subscribeIndex)
            .filter {
                // Cost books are emitted as they are, without month headers and without touching
                // shownMonths.
                statusSubject.onNext(if (it.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
                it.isNotEmpty()
            }
            .subscribe({ list -> costBookSubject.onNext(list) }, {
                msgSubject.onNext(it.resolveError().desc)
                statusSubject.onNext(PageState.ERROR)
            })
        addDisposable(costBookSubscribe)
    }

    /**
     * A header row holds its label, and a data row wraps an item that is read back through t.
     */
    class Record : SectionEntity<Any> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(t: Any) : super(t)
    }
}
