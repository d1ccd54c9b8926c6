/*
 * Holds the shelf state for the recommendation dialog. loadData starts two requests: one passes
 * the detail's book ids to getBookBatchShelf, and the other fetches shelf groups and publishes
 * their book ids on a subject. bookIdsStream exposes that subject read-only. Every subscription is
 * handed to the base class through addDisposable.
 */
package com.evbetor.app.view.manager

import app.api.BookShelfService
import app.book.model.Book
import app.popup.model.UserActionPopActionDetail as UserActionPopDetail
import app.viewmodel.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.Predicate
import io.reactivex.functions.Function

class DialogType6ViewModel(
        private val bookRepository: BookShelfService,
        private val detail: UserActionPopDetail
) : BaseViewModel() {
    /**
     * Created with no initial value, so subscribers get nothing until requestBookshelf succeeds.
     * On an error, only the stack trace is printed and nothing is emitted.
     */
    private val mBookIds = BehaviorSubject.create<List<Int>>()

    fun addToBookshelf(bookId: Int) {
        val subscribe = Completable.fromAction { bookRepository.clearShelfCache(bookId) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        addDisposable(subscribe)
    }

    fun loadData() {
        loadBookIds()
        requestBookshelf()
    }

    fun bookIdsStream() = mBookIds.hide()

    private fun requestBookshelf() {
        val subscribe = bookRepository.getShelfGroups()
                .subscribe(
                        {
                            // Example: two groups holding books 4 and 9 emit [4, 9]. Each group
                            // contributes its one book.
                            mBookIds.onNext(it.map { it.book }.map { it.id })

                        }, {
                    it.printStackTrace()
                }
        )
        addDisposable(subscribe)
    }
    private fun loadBookIds() {
        val subscribe = Single
                .create<List<Book>> { emitter ->
                    emitter.onSuccess(detail.books)
                }
                .filter(NonEmptyListPredicate)
                .map(BookIdMapper)
                .flatMapSingle {
                    bookRepository.getBookBatchShelf(
                            it.toIntArray()
                    )
                }
                .subscribe()
        addDisposable(subscribe)
    }

        object NonEmptyListPredicate : Predicate<List<Book>> {
                override fun test(it: List<Book>): Boolean {
                        return it.isNotEmpty()
                }
        }

        object BookIdMapper : Function<List<Book>, List<Int>> {
                override fun apply(it: List<Book>): List<Int> {
                        return it.map { it.id }
                }
        }


}
