/*
 * Wraps every end-page book it receives in a successful Resource for the recommendation request
 * stream.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import app.resource.Resource
import app.book.model.EndPageBook
import io.reactivex.functions.Function

object BookMapper : Function<EndPageBook, Resource<EndPageBook>> {
    override fun apply(it: EndPageBook): Resource<EndPageBook> {
        return Resource.success(it)
    }
}
