/*
 * Hosts the font-size choice screen by placing a new SectionChoiceFragment over the window's
 * content view on every create.
 */
package com.lanmevia.i18n.app.ui.section

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SectionChoiceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SectionChoiceFragment.newInstance())
            .commit()
    }
}
