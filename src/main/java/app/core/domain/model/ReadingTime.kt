package app.core.domain.model

/** A locally recorded reading time; the same thing as [app.book.model.HistoryOp]. */
typealias ReadingTime = app.book.model.HistoryOp
