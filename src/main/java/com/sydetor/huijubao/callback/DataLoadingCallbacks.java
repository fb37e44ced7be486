/*
 * Lets callers query, start and finish a data-loading state.
 */
package com.sydetor.huijubao.callback;

public interface DataLoadingCallbacks {

    boolean isDataLoading();

    void dataStartedLoading();

    void dataFinishedLoading();

}
