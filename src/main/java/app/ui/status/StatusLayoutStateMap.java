/*
 * Holds two lookup tables that map each NewStatusLayout.State to a small case number by its
 * ordinal, filled once in the static initializer. Each table is sized to the enum's value count,
 * so any ordinal is in range. States not listed keep 0.
 */
package app.ui.status;

import com.evbetor.app.widget.NewStatusLayout;

// 按 NewStatusLayout.State 的 ordinal 查找分支序号的映射表
public final class StatusLayoutStateMap {
    public static final int[] $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State = new int[NewStatusLayout.State.values().length];
    /**
     * Same states in a different order: EMPTY_RECOMMEND is 3 here, and ERROR and CONTENT shift to
     * 4 and 5.
     */
    public static final int[] $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$;

    static {
        NewStatusLayout.State loading = NewStatusLayout.State.LOADING;
        // Example: ERROR maps to 3 in the first table and to 4 in the second.
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State[loading.ordinal()] = 1;
        NewStatusLayout.State empty = NewStatusLayout.State.EMPTY;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State[empty.ordinal()] = 2;
        NewStatusLayout.State error = NewStatusLayout.State.ERROR;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State[error.ordinal()] = 3;
        NewStatusLayout.State content = NewStatusLayout.State.CONTENT;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State[content.ordinal()] = 4;
        NewStatusLayout.State emptyRecommend = NewStatusLayout.State.EMPTY_RECOMMEND;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State[emptyRecommend.ordinal()] = 5;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$ = new int[NewStatusLayout.State.values().length];
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$[loading.ordinal()] = 1;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$[empty.ordinal()] = 2;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$[emptyRecommend.ordinal()] = 3;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$[error.ordinal()] = 4;
        $SwitchMap$com$evbetor$app$widget$NewStatusLayout$State$[content.ordinal()] = 5;
    }
}
