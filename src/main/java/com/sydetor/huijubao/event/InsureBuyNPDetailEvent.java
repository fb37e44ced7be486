/*
 * Wraps one boolean taken as isRefundSuccess and stored as isCancleSuccess; the getter returns
 * exactly what the constructor received.
 */
package com.sydetor.huijubao.event;

//处理退款界面的Event
public class InsureBuyNPDetailEvent {
    private boolean isCancleSuccess;
    public InsureBuyNPDetailEvent(boolean isRefundSuccess){
        this.isCancleSuccess = isRefundSuccess;
    }
    public boolean isCancleSuccess() {
        return isCancleSuccess;
    }
}
