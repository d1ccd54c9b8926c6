package app.core.domain.model

/**
 * The reading report; the same thing as [app.book.model.FinishResult], which
 * ReadingReportModel.toReadingReport gives.
 */
typealias ReadingReport = app.book.model.FinishResult
