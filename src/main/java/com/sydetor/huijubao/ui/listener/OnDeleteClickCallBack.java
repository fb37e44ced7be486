package com.sydetor.huijubao.ui.listener;

/**
 * 人员更换页面中各工种 Fragment 回调给 Activity，用来刷新新增人数和保费汇总：
 * onModifyBack 修改了某个人员；onDeleteCallBack 删除了一个新增人员；DeleteAll 清空了该工种的全部新增人员。
 * onDeleteCallBack 与 DeleteAll 的参数是工种 tab 的位置，onModifyBack 的参数是人员所在行的位置。
 */
public interface OnDeleteClickCallBack {
    /**
     * Here and in DeleteAll position is a tab index, but in onModifyBack it is a row index.
     */
    void onDeleteCallBack(int position);

    void onModifyBack(int position);

    void DeleteAll(int position);
}
