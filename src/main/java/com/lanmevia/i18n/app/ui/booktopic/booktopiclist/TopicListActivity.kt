/*
 * Hosts TopicFragment full screen for a topic id. The id comes from a deep-link path or, failing
 * that, from the "ID" extra that start puts in.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.util.regex.Pattern

import com.lanmevia.i18n.app.BaseActivity

import app.ui.dimen.StatusBarUtils

class TopicListActivity : BaseActivity() {
    private var topicId: Int? = null

    companion object {
        fun start(context: Context, id: Int) {
            val intent = Intent(context, TopicListActivity::class.java).apply {
                putExtra("ID", id)
            }
            context.startActivity(intent)
        }
    }

    private fun parseTopicId() {
        // 获取 uri
        val uri = intent.data
        // 获取标志符
        if (uri != null) {
            val data = uri.path ?: ""
            // The first /topic/<digits> run anywhere in the path gives the id, so /topic/42 yields
            // 42. With no match, topicId stays null.
            val pattern = Pattern.compile("/topic/(\\d+)")
            val matcher = pattern.matcher(data)
            if (matcher.find()) {
                topicId = matcher.group(1)?.toInt()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarMode(window, true)
        parseTopicId()
        supportFragmentManager.beginTransaction().apply {
            replace(
                android.R.id.content,
                TopicFragment.newInstance(topicId ?: intent.getIntExtra("ID", 0))
            )
            commit()
        }
    }
}
