/*
 * A switch on PageState reads this array at ordinal() and branches on the result: ERROR gives 1,
 * COMPLETE 2, EMPTY 3 and LOADING 4, while unset slots stay 0.
 */
package app.common.state.switchmap3;

import com.evbetor.app.common.config.PageState;

// Ordinal lookup table used by switches on PageState.
public final class PageStateSwitchMap3 {
    public static final int[] $SwitchMap$com$evbetor$app$common$config$PageState = new int[PageState.values().length];

    static {
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.ERROR.ordinal()] = 1;
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.COMPLETE.ordinal()] = 2;
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.EMPTY.ordinal()] = 3;
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.LOADING.ordinal()] = 4;
    }
}
