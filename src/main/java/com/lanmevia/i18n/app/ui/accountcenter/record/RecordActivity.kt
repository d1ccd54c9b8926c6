/*
 * Shows one of two record lists, chosen by the integer "recordType" extra that the Launcher
 * methods put on the intent. The same extra picks the toolbar title and the fragment placed in the
 * container: 2 gives the expense log, and 3 gives the chapter subscription log, which also gets
 * "bookId" as a fragment argument.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.common.state.switchmap1.RewardRecordFragment
import app.common.state.switchmap2.SubscribeLogFragment
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity
import androidx.appcompat.widget.Toolbar

class RecordActivity : BaseActivity() {

    /**
     * Resolved on first use, so it must not be read before setContentView has inflated the layout.
     */
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_book_subscribe)

        // Both init steps need views from the layout, so they run after setContentView.
        initToolbar()

        initFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back, and the call still falls through to the superclass
            // afterwards.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            // A missing extra reads as -1, and any value other than 2 or 3 keeps the default
            // title.
            when (intent.getIntExtra("recordType", -1)) {
                2 -> title = getString(R.string.title_expense_log)
                3 -> title = getString(R.string.chapter_subscribe_title)
                else -> {
                }
            }
        }
    }

    private fun initFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        when (intent.getIntExtra("recordType", -1)) {
            2 -> transaction.replace(R.id.container, RewardRecordFragment())
            3 -> {
                val fragment = SubscribeLogFragment()
                val bundle = Bundle()
                // If the extra was never set, a null string is stored as the argument.
                bundle.putString("bookId", intent.getStringExtra("bookId"))
                fragment.arguments = bundle
                transaction.replace(R.id.container, fragment)

            }
        }
        // Commits even when no replace was queued, leaving the container as the layout defined it.
        transaction.commit()
    }

    companion object Launcher {

        fun startExpenseRecord(context: Context) {
            val intent = Intent(context, RecordActivity::class.java)
            intent.putExtra("recordType", 2)
            context.startActivity(intent)
        }

        fun startChapterRecord(context: Context, bookId: String) {
            val intent = Intent(context, RecordActivity::class.java)
            intent.putExtra("recordType", 3)
            intent.putExtra("bookId", bookId)
            context.startActivity(intent)
        }
    }
}
