/*
 * Wraps a TotalPaginationModel of network books as a function object whose every call converts the
 * page's data into domain SearchBook values, with nothing cached between calls.
 */
package com.elritix.data

import app.data.mapper.toSearchBook as toDomain
import app.book.model.SearchBook
import com.elritix.common.network.model.TotalPaginationModel
import com.elritix.data.network.model.SearchBookModel

class SearchDataRepositorySearchBookList(private val pagination: TotalPaginationModel<SearchBookModel>): () -> List<SearchBook> {

    override fun invoke(): List<SearchBook> {
        return pagination.data.map { it.toDomain() }
    }
}
