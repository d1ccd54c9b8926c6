package group.deny.app.reader

import android.view.View
import com.lanmevia.i18n.app.ui.gift.RewardDialog

/**
 * Opens the reward dialog for the current book once runAfterLoad allows. The activity receives
 * reward success.
 */
class ReaderActivityInitOverFlowMenu6(private val activity: ReaderActivity) : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.runAfterLoad {
      activity.run {
        val freeReward = RewardDialog.newInstance(bookId, true)
        freeReward.setRewardSuccessListener(activity)
        freeReward.show(supportFragmentManager, "RewardDialog")
      }
    }
  }
}
