package com.sydetor.huijubao.ui.widget.scrollablelayout;

import android.view.View;

/**
 * Knows the inner scrollable view (list) of the page currently shown under a ScrollableLayout's
 * header, and whether that view is scrolled to its top.
 */
public class ScrollableHelper {

    /**
     * Set by the page now shown. It must be replaced when the page changes, or isTop checks the
     * old list.
     */
    private ScrollableContainer mCurrentScrollableContainer;

    /**
     * A page (fragment) that offers its scrollable view.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        if (mCurrentScrollableContainer == null) {
            return null;
        }
        return mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * @return true when there is no inner scrollable view or it cannot scroll further up
     */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        // canScrollVertically(-1) is false at the list's top. With no list at all the header may
        // always come back.
        return scrollableView == null || !scrollableView.canScrollVertically(-1);
    }
}
