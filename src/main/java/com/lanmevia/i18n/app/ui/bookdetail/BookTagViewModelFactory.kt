package com.lanmevia.i18n.app.ui.bookdetail

import app.book.detail.BookReviewPresenter
import app.service.ServiceLocator

/**
 * Each call builds a new presenter around the repository from ServiceLocator.
 */
object BookTagViewModelFactory : () -> BookReviewPresenter {
    override fun invoke(): BookReviewPresenter = BookReviewPresenter(
            ServiceLocator.getBookDetailRepository())
}
