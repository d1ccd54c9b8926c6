/*
 * Gives switches on EmailState two matching tables: in each, the slot at INPUT_EMAIL's ordinal
 * holds 1 and the slot at VERIFY_CODE's ordinal holds 2. The second array is built inside the
 * static block after the first is filled, and slots for other constants stay 0.
 */
package app.ui.account.email.switchmap2;

import com.lanmevia.i18n.app.ui.account.email.EmailState;

// Ordinal lookup tables used by switches on EmailState.
public final class EmailStateAltSwitchMap {
    public static final int[] $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState = new int[EmailState.values().length];
    public static final int[] $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState$;

    static {
        EmailState inputState = EmailState.INPUT_EMAIL;
        $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState[inputState.ordinal()] = 1;
        EmailState verifyState = EmailState.VERIFY_CODE;
        $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState[verifyState.ordinal()] = 2;
        $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState$ = new int[EmailState.values().length];
        $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState$[inputState.ordinal()] = 1;
        $SwitchMap$com$lanmevia$i18n$app$ui$account$email$EmailState$[verifyState.ordinal()] = 2;
    }
}
