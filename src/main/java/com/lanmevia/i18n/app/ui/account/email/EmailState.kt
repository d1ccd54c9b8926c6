/*
 * Enumerates two states, INPUT_EMAIL and VERIFY_CODE, carrying no data.
 */
package com.lanmevia.i18n.app.ui.account.email

enum class EmailState {
    INPUT_EMAIL,
    VERIFY_CODE
}
