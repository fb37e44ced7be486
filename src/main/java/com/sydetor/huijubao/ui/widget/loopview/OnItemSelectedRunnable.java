package com.sydetor.huijubao.ui.widget.loopview;

/**
 * Defers a selection callback: when run, it passes the wheel and the item selected at that moment
 * to the wheel's listener.
 */
final class OnItemSelectedRunnable implements Runnable {

    final LoopView loopView;

    OnItemSelectedRunnable(LoopView loopview) {
        loopView = loopview;
    }

    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView, loopView.getSelectedItem());
    }
}
