/*
 * Test presenter built on BaseCommonPresenterImpl that owns a view and a model. When stopped, it
 * cancels the model's requests and then drops its references to both.
 */
package com.sydetor.huijubao.ui.mvp.test.presenter.impl;

import com.blankj.utilcode.util.EmptyUtils;
import com.sydetor.huijubao.common.base.mvp.BaseCommonPresenterImpl;
import com.sydetor.huijubao.ui.mvp.test.model.TestModel;
import com.sydetor.huijubao.ui.mvp.test.model.impl.TestModelImpl;
import com.sydetor.huijubao.ui.mvp.test.presenter.TestPresenter;
import com.sydetor.huijubao.ui.mvp.test.view.TestView;

public class TestPresenterImplImpl extends BaseCommonPresenterImpl<TestView> implements TestPresenter {

    private TestView testView;
    private TestModel model;

    public TestPresenterImplImpl() {
    }

    public TestPresenterImplImpl(TestView testView) {
        this.testView = testView;
        model = new TestModelImpl();
    }

    @Override
    public void stopRequestQueue() {
        // The view is cleared first, and the model is nulled only after it cancels, so a repeat
        // call or a call on a no-arg instance skips cancellation and does nothing more.
        testView = null;
        if (EmptyUtils.isNotEmpty(model)) {
            model.stopRequestQueue();
            model = null;
        }
    }
}
