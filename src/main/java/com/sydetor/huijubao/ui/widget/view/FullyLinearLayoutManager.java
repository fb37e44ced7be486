package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView placed inside a scrolling parent (NestedScrollView).
 * LinearLayoutManager already measures a wrap_content RecyclerView from its rows (auto-measure),
 * so it is as tall as all of them and the parent does the scrolling; nothing is added here.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Same arguments as LinearLayoutManager: the orientation, and whether items are laid out from
     * the end.
     */
    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
