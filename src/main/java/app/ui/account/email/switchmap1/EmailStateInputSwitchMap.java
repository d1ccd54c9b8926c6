/*
 * Gives INPUT_EMAIL the case number 1 for switches on EmailState; every other constant's slot
 * stays 0 and matches no numbered case.
 */
package app.ui.account.email.switchmap1;

import com.lanmevia.i18n.app.ui.account.email.EmailState;

// Ordinal lookup table used by switches on EmailState.
public final class EmailStateInputSwitchMap {
    public static final int[] $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState = new int[EmailState.values().length];

    static {
        $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState[EmailState.INPUT_EMAIL.ordinal()] = 1;
    }
}
