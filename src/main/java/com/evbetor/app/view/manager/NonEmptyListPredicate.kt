package com.evbetor.app.view.manager

import app.book.model.Book
import io.reactivex.functions.Predicate

/**
 * Passes only non-empty book lists, so empty ones end the chain.
 */
object NonEmptyListPredicate : Predicate<List<Book>> {
    override fun test(it: List<Book>): Boolean {
        return it.isNotEmpty()
    }
}
