/*
 * Hosts GenreListFragment1 for one genre class. The class type, id and name come first from string
 * extras put by Launcher.start and then from a deep-link URI, which can override them one by one.
 * onCreate reads them before building the fragment, so the fragment always gets the merged values.
 */
package com.lanmevia.i18n.app.ui.genre.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity
import java.util.regex.Pattern

class GenreListActivity : BaseActivity() {

    private var classType: String = ""
    private var classId: String = ""
    private var className: String = ""

    /**
     * A missing extra becomes an empty string, so all three fields are non-null before
     * loadDeepLinkParams runs.
     */
    fun loadIntentExtras() {
        if (intent != null) {
            classType = intent.getStringExtra("class_type") ?: ""
            className = intent.getStringExtra("class_name") ?: ""
            classId = intent.getStringExtra("class_id") ?: ""
            intent.getStringExtra("section")
        }
        loadDeepLinkParams()
    }

    private fun loadDeepLinkParams() {
        val data = intent.data
        if (data != null) {
            val path = data.path ?: ""
            Pattern.compile("/genre/detail/(\\d+)").matcher(path)
            data.getQueryParameter("section")
            // A query parameter replaces a field only when present. For a URI carrying only
            // class_id=7, classId becomes "7" and the type and name keep their extra values.
            data.getQueryParameter("class_id")?.let { classId = it }
            data.getQueryParameter("class_type")?.let { classType = it }
            data.getQueryParameter("class_name")?.let { className = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadIntentExtras()
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, GenreListFragment1.newInstance(classType, classId, className))
        }.commit()
    }

    companion object Launcher {
        /**
         * The id argument is stored as class_type and title as class_name, which are the keys
         * loadIntentExtras reads back.
         */
        fun start(context: Context, id: String, classId: String, title: String, section: String?) {
            val intent = Intent(context, GenreListActivity::class.java)
            intent.putExtra("class_type", id)
            intent.putExtra("class_name", title)
            intent.putExtra("class_id", classId)
            intent.putExtra("section", section)
            context.startActivity(intent)
        }
    }
}
