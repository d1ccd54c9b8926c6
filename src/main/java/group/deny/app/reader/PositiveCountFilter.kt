package group.deny.app.reader

import app.book.model.ReadLog
import io.reactivex.functions.Predicate

/**
 * Keeps only read logs with chapterId above zero; zero and negatives are dropped.
 */
object PositiveCountFilter : Predicate<ReadLog> {
  override fun test(log: ReadLog) = log.chapterId > 0
}
