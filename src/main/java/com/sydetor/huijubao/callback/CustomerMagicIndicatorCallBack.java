/*
 * Reports the position of a clicked indicator button.
 */
package com.sydetor.huijubao.callback;

public interface CustomerMagicIndicatorCallBack {

    /**
     * 点击按钮时回调
     * @param position
     */
    void onClickCallBack(int position);
}
