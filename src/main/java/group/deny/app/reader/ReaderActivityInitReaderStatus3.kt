package group.deny.app.reader

import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.reader.endpage.EndPageActivity
import group.deny.app.page.BookPageView

class ReaderActivityInitReaderStatus3(private val activity: ReaderActivity) : BookPageView.ReaderEventListener {
  override fun onScrollStart() {}
  override fun onPageBoundsChanged(
    topIndex: Int,
    bottomIndex: Int,
    topHeight: Int,
    bottomHeight: Int
  ) {
    // bottomIndex is exclusive, so the controller gets an inclusive range.
    activity.controllerView.setVisibleRange(topIndex, bottomIndex - 1)
  }

  override fun onTextSelected(
    text: String,
    id: Int,
    x: Float,
    y: Float,
    paraIndex: Int,
    start: Boolean,
    end: Boolean
  ) {
    activity.run {
      // Selecting text opens paragraph comments with true; a link click opens them with false.
      runWithChapter(10) {
        showParagraphComments(paraIndex, true)
      }
    }
  }

  override fun onChapterChanged(index: Int) {
    activity.run {
      // Must run first so currentChapter below matches index.
      viewModel.updateCurrentChapter(index)
      val chapter = viewModel.currentChapter
      logChapterEventOf(chapter.chapterId)
      adapter.setCurrentChapter(chapter.chapterId)
      val commentCount = viewModel.getCommentCount(chapter.chapterId)
      // Cached counts highlight paragraphs at once; otherwise the comments are loaded.
      if (commentCount != null) {
        setParagraphHighlights(chapter.chapterId to commentCount)
      } else {
        viewModel.loadParagraphComments(chapter.chapterId)
      }
      controllerView.setPageIndicator(chapter.title)
    }
  }

  override fun onPrevChapterRequested() {
    activity.run { 
      val message = getString(R.string.message_reach_starting)
      showToastMessage(message)
    }
  }

  override fun onLinkClicked(id: Int, paraIndex: Int, url: String?) {
    activity.run {
      showParagraphComments(paraIndex, false)
    }
  }

  override fun onNextChapterRequested() {
    // Past the last chapter, shows the ending message and opens the end page.
    activity.run {
      val message = getString(R.string.message_reach_ending)
      showToastMessage(message)
      EndPageActivity.start(activity, bookId)
    }
  }
}
