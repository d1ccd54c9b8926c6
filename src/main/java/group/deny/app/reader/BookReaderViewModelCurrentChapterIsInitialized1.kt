/*
 * Writable property reference bound to a ReaderPresenter's current chapter. get reads through its
 * getter, and set casts the value to ChapterDetail and writes it through the setter.
 */
package group.deny.app.reader

import app.book.model.ChapterDetail
import app.reader.ReaderPresenter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class BookReaderViewModelCurrentChapterIsInitialized1(receiver: ReaderPresenter?) : MutablePropertyReference0Impl(receiver, ReaderPresenter::class.java, "mCurrentChapter", "getMCurrentChapter()Lcom/elritix/domain/model/ChapterDetail;", 0) {
  override fun get(): Any? {
    return (receiver as ReaderPresenter).getCurrentChapter()
  }

  override fun set(value: Any?) {
    (receiver as ReaderPresenter).setCurrentChapter(value as ChapterDetail)
  }
}
