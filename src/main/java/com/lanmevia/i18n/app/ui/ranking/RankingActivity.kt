/*
 * Opens the ranking screen from a deep link by reading the section query parameter and the ranking
 * type from the path, then hands both to a RankingFragment.
 */
package com.lanmevia.i18n.app.ui.ranking

import android.os.Bundle
import com.sellano.maojiu.app.R
import com.lanmevia.i18n.app.BaseActivity

class RankingActivity : BaseActivity() {
    var section: String? = null
    var rankingId: String = ""

    // Takes the ranking type from a deep link path such as /ranking/{type}
    private fun parseRankingId() {
        intent.data?.let { data ->
            (Regex("/ranking/([^/]+)").toPattern().matcher(data.path ?: ""))
                .run {
                    if (find()) {
                        rankingId = group(1) ?: ""
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ranking_act)
        intent.data?.run {
            section = getQueryParameter("section")
        }
        // This runs before the fragment is built so that it receives the parsed type; a missing or
        // non-matching path leaves rankingId empty.
        parseRankingId()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RankingFragment.newInstance(section, rankingId))
            .commit()
    }
}
