/*
 * Turns single taps on a RecyclerView into item clicks: each intercepted touch goes to a
 * GestureDetector, whose tap handler finds the child under the finger and passes that child's
 * ViewHolder to onItemClick.
 */
package com.sydetor.huijubao.ui.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目点击监听：通过 addOnItemTouchListener 加到 RecyclerView 上，
 * 单击某一条目时回调 onItemClick，参数为被点击条目的 ViewHolder。触摸事件不被拦截，条目自身的点击照常生效。
 */
public abstract class OnRecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new ItemTouchGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events arrive here before any child handles them, so the detector sees the whole
        // gesture, and returning false leaves normal dispatch as it was.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    /**
     * 单击条目时回调
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    private class ItemTouchGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on padding or on a gap between rows finds no child, so no click is reported.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                onItemClick(recyclerView.getChildViewHolder(child));
            }
            return true;
        }
    }
}
