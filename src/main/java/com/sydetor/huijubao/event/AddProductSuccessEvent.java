/*
 * Immutable event carrying one success flag, given once to the constructor and exposed only
 * through isSuccess.
 */
package com.sydetor.huijubao.event;

/**
 * 上传信息
 */

public class AddProductSuccessEvent {
    private boolean success;

    public AddProductSuccessEvent(boolean isSuccess){
        this.success = isSuccess;
    }

    public boolean isSuccess() {
        return success;
    }

}
