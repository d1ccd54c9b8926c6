/*
 * Lets a switch on ActionStatus branch on a fixed number instead of the ordinal: SUCCESS reads 1,
 * USER_CANCEL 2, NOT_LOGIN 3, PRODUCT_OWNED 4 and UNKNOWN_ERROR 5. The static block sets the
 * values once when the class loads, and other constants stay 0.
 */
package app.payment;

import group.deny.platform_api.payment.model.ActionStatus;

// Ordinal lookup table used by switches on ActionStatus.
public final class PaymentActionStatusSwitchMap {
    public static final int[] $SwitchMap$group$deny$platform_api$payment$model$ActionStatus = new int[ActionStatus.values().length];

    static {
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus[ActionStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus[ActionStatus.USER_CANCEL.ordinal()] = 2;
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus[ActionStatus.NOT_LOGIN.ordinal()] = 3;
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus[ActionStatus.PRODUCT_OWNED.ordinal()] = 4;
        $SwitchMap$group$deny$platform_api$payment$model$ActionStatus[ActionStatus.UNKNOWN_ERROR.ordinal()] = 5;
    }
}
