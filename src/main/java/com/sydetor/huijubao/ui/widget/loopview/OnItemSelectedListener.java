/*
 * Callback that receives a wheel and the position of its selected item.
 */
package com.sydetor.huijubao.ui.widget.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(LoopView loopView, int position);
}
