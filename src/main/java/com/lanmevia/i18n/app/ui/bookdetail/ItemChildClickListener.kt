/*
 * Routes child clicks from the book detail list by view id: the title's more button opens the book
 * topic screen, the empty-comment prompt opens the comment dialog or login, and the like button
 * casts a vote.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.ui.authorization.LoginActivity
import com.lanmevia.i18n.app.ui.booktopic.BookTopicActivity
import app.comment.model.Comment
import app.service.ServiceLocator
import app.ui.dimen.NetworkUtils as NetworkUtil
import app.util.ToastUtils

class ItemChildClickListener(private val activity: BookDetailActivity) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.list_item_title_more -> BookTopicActivity.start(activity)
            // A user id above zero counts as logged in; the dialog gets the activity's book id and
            // 0 as its second id.
            R.id.comment_item_empty -> if (ServiceLocator.getUserId() > 0) {
                CommentDialog.create(activity).showWithIds(BookDetailActivity.getBookIdOf(activity), 0)
            } else {
                LoginActivity.start(activity)
            }
            R.id.comment_item_like -> {
                // The vote is skipped with a toast when there is no network.
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, activity.getString(R.string.no_network))
                    return
                }

                // The vote is sent only when the item at the clicked position is a Comment not yet
                // voted, and it is passed as a block to BookDetailActivity.runOnDetach.
                BookDetailActivity.runOnDetach(activity) {
                    val data = (adapter?.data)?.get(position)
                    if (data is Comment) {
                        if (!data.isVoted) {
                            BookDetailActivity.getViewModelOf(activity).voteComment(data.commentId)
                        }
                    }
                }
            }
        }
    }
}
