package app.core.domain.model

/** A locally recorded shelf operation; the same thing as [app.book.model.ShelfOp]. */
typealias ReadRecord = app.book.model.ShelfOp
