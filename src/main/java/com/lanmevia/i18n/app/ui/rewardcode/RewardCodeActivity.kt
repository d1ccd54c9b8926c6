/*
 * Host screen that places a new RewardCodeFragment into the window's content view on every
 * onCreate.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import android.os.Bundle
import com.lanmevia.i18n.app.BaseActivity

class RewardCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().let {
            it.replace(android.R.id.content, RewardCodeFragment.newInstance())
            it.commit()
        }
    }

}
