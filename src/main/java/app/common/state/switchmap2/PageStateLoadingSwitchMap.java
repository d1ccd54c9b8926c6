/*
 * Maps PageState ordinals to case numbers in its own order: LOADING 1, COMPLETE 2, EMPTY 3, ERROR
 * 4. The array is sized by values().length, so every ordinal is in range and unlisted constants
 * read 0.
 */
package app.common.state.switchmap2;

import com.evbetor.app.common.config.PageState;

// Ordinal lookup table used by switches on PageState.
public final class PageStateLoadingSwitchMap {
    public static final int[] $SwitchMap$com$evbetor$app$common$config$PageState = new int[PageState.values().length];

    static {
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.LOADING.ordinal()] = 1;
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.COMPLETE.ordinal()] = 2;
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.EMPTY.ordinal()] = 3;
        $SwitchMap$com$evbetor$app$common$config$PageState[PageState.ERROR.ordinal()] = 4;
    }
}
