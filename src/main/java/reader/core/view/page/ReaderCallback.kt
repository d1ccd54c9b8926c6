/*
 * Holds only the callback contract; an implementer must supply both bound queries plus
 * loadNextChapter, preloadNextChapter and onRetry, which have no default body.
 */
package reader.core.view.page

/**
 * What the page view asks of its host (the reader screen): chapter bounds and loading of the
 * neighbouring chapters. The notifications with a body here do nothing unless the host overrides
 * them.
 */
interface ReaderCallback {
    fun isFirstChapter(): Boolean

    fun isLastChapter(): Boolean

    fun loadNextChapter()

    fun loadPrevChapter() {}

    fun preloadNextChapter()

    fun onRetry()

    fun onNextChapterShown() {}

    fun onPageDrawn(nextChapter: Boolean) {}
}
