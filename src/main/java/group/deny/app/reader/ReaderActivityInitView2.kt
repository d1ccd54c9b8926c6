package group.deny.app.reader

import com.lanmevia.i18n.app.ui.gift.RewardDialog
import group.deny.app.page.BookPageView

/**
 * Chapter-end gift tap opens the same reward dialog as the overflow menu, after loading.
 */
class ReaderActivityInitView2(private val activity: ReaderActivity) : BookPageView.ChapterEndGiftClickListener {
  override fun onClick() {
    activity.runAfterLoad { 
      activity.run {
        val freeReward = RewardDialog.newInstance(bookId, true)
        freeReward.setRewardSuccessListener(activity)
        freeReward.show(supportFragmentManager, "RewardDialog")
      }
    }
  }
}
