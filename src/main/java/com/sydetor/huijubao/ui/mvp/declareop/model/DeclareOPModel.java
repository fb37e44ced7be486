/*
 * Contract for submitting declaration fields as a string map, reporting the outcome through the
 * listener.
 */
package com.sydetor.huijubao.ui.mvp.declareop.model;

import com.sydetor.huijubao.common.base.mvp.BaseCommonModel;
import com.sydetor.huijubao.ui.listener.OnSimpleDataListener;

import java.util.HashMap;

public interface DeclareOPModel extends BaseCommonModel {
    void submitDeclareData(int requestCode, HashMap<String, String>map, OnSimpleDataListener onSimpleDataListener);
}
