package com.evbetor.app.view.manager

import app.book.model.Book
import io.reactivex.functions.Function

/**
 * Maps books to their ids, keeping their order and any duplicates.
 */
object BookIdMapper : Function<List<Book>, List<Int>> {
    override fun apply(it: List<Book>): List<Int> {
        return it.map { it.id }
    }
}
