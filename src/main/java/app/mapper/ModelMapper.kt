/*
 * Extension functions that convert network models into domain objects.
 */
package app.mapper

import app.book.model.Image
import app.book.model.Message2
import app.book.model.Pagination
import app.book.model.Total
import app.book.model.TotalPagination
import com.elritix.common.network.model.ImageModel
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.common.network.model.TotalPaginationModel

fun ImageModel.toDomain(): Image = Image(vert)

fun MessageModel.toDomain(): Message2 = Message2(code, desc, message)

/**
 * The item list comes from the caller's block, so items are mapped separately, while total, next
 * and nextToken are copied.
 */
inline fun <T, R> PaginationModel<out T>.toDomain(block: () -> List<R>): Pagination<R> =
    Pagination(block(), total, next, nextToken)

inline fun <T, R> TotalPaginationModel<out T>.toDomain(block: () -> List<R>): TotalPagination<R> =
    TotalPagination(block(), Total("", 0), next, nextToken)
