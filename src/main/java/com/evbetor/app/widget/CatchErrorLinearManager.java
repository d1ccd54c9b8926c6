/*
 * A linear layout manager that catches an IndexOutOfBoundsException during a layout pass and
 * prints its stack trace, instead of letting it propagate.
 */
package com.evbetor.app.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CatchErrorLinearManager extends LinearLayoutManager {
    public CatchErrorLinearManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
