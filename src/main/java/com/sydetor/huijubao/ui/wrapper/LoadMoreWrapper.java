package com.sydetor.huijubao.ui.wrapper;

/**
 * 列表"加载更多"尾部的 Adapter 包装。几个列表页只声明了这种类型的字段，从不赋值也不调用，
 * 所以这里没有成员。
 */
public class LoadMoreWrapper {
}
