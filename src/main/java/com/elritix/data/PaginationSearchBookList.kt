/*
 * Adapts a PaginationModel of network search books into a function object; each invoke maps the
 * page's data through toSearchBook, so results are rebuilt per call.
 */
package com.elritix.data

import app.data.mapper.toSearchBook as toDomain
import app.book.model.SearchBook
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel

class PaginationSearchBookList(private val pagination: PaginationModel<SearchBookModel>): () -> List<SearchBook> {

    override fun invoke(): List<SearchBook> {
        return pagination.data.map { it.toDomain() }
    }
}
